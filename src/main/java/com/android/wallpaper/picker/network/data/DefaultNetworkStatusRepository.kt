package com.android.wallpaper.picker.network.data

import android.content.Context
import com.android.wallpaper.module.DefaultNetworkStatusNotifier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Exposes the network connection state of [networkStatusNotifier] as a flow. */
class DefaultNetworkStatusRepository(
    private val context: Context,
    private val networkStatusNotifier: DefaultNetworkStatusNotifier,
) {
    /** Emits whether a connection is obtained: first the current state, then every change. */
    fun networkStateFlow(): Flow<Boolean> = callbackFlow {
        val listener =
            DefaultNetworkStatusNotifier.Listener { status ->
                trySend(status == DefaultNetworkStatusNotifier.NETWORK_CONNECTED)
            }
        networkStatusNotifier.registerListener(listener)
        trySend(networkStatusNotifier.networkStatus == DefaultNetworkStatusNotifier.NETWORK_CONNECTED)
        awaitClose { networkStatusNotifier.unregisterListener(listener) }
    }
}
