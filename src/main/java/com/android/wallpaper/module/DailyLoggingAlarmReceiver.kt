/*
 * Logs a snapshot of the user's customizations off the main thread each time the alarm's broadcast
 * arrives.
 */
package com.android.wallpaper.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Logs a snapshot of the user's customizations when the daily logging alarm goes off. */
class DailyLoggingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val logger = (InjectorProvider.getInjector() as WallpaperPickerGoogleInjector).`getUserEventLogger$1`()
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                logger.logSnapshot()
            } finally {
                // Runs even when logSnapshot throws, so the broadcast held open by goAsync is
                // released.
                result.finish()
            }
        }
    }
}
