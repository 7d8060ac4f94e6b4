package com.android.systemui.shared.clocks

import android.content.Context
import com.android.systemui.log.core.LogLevel
import com.android.systemui.log.core.LogMessage
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Builds the log text, where str1 holds the clock id that could not be created.
 */
internal fun createPreviewClockFailureMessage(message: LogMessage): String =
    "Failed to create preview clock: '${message.str1}'; using default"

/**
 * Generate a preview clock for the passed clock settings, where the resulting clock is
 * constructed asynchronously. If the requested clock can't be created, it will be replaced
 * with the default clock
 */
internal fun CoroutineScope.createPreviewClockAsync(
    registry: ClockRegistry,
    settingsWithAxes: ClockSettings,
    previewContext: Context,
    assets: ClockAssets,
): Deferred<ClockController> = async {
    // Holding the availableClocks lock keeps plugin loading, clock creation and provider
    // verification from interleaving with other code locked on the same map.
    synchronized(registry.availableClocks) {
        // An unknown clockId or a missing manager skips loading.
        registry.availableClocks[settingsWithAxes.clockId]?.let { it.manager?.loadPlugin() }
        val clock = registry.createClock(previewContext, settingsWithAxes, assets)
        registry.verifyLoadedProviders()
        // A null clock is logged at ERROR with the requested id and replaced by the default clock,
        // so the Deferred never yields null.
        if (clock == null) {
            val logger = registry.logger
            val message = logger.buffer.obtain(logger.tag, LogLevel.ERROR, ::createPreviewClockFailureMessage, null)
            message.str1 = settingsWithAxes.clockId
            logger.buffer.commit(message)
            return@async registry.createDefaultClock(previewContext)
        }
        return@async clock
    }
}
