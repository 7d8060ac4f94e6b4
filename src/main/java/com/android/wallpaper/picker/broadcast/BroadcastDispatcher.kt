package com.android.wallpaper.picker.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Hands out the app's broadcasts as flows; receivers run on the broadcast looper. */
class BroadcastDispatcher(
    private val context: Context,
    private val broadcastLooper: Looper,
) {
    /** The intents matching the filter, for as long as the flow is collected. */
    fun broadcastFlow(filter: IntentFilter): Flow<Intent> = callbackFlow {
        val receiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    trySend(intent)
                }
            }
        context.registerReceiver(
            receiver,
            filter,
            null,
            Handler(broadcastLooper),
            Context.RECEIVER_EXPORTED,
        )
        awaitClose { context.unregisterReceiver(receiver) }
    }
}
