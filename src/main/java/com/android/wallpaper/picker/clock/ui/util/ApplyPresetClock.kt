/*
 * Asks a content provider to apply a clock preset by id. When the provider reports success, it
 * makes the shared clock registry reload its settings and empties the preset asset cache held by
 * the util. Any exception is logged and reported as failure rather than thrown.
 */
package com.android.wallpaper.picker.clock.ui.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.android.systemui.shared.clocks.ClockRegistry

/** Applies a clock preset through the clocks content provider and reloads the clock settings. */
suspend fun applyPresetClock(
    context: Context,
    clockId: String,
    util: GoogleClockStyleViewUtil
): Boolean {
    return try {
        val uri =
            Uri.Builder()
                .scheme("content")
                .authority("com.google.android.apps.aiclocks.provider")
                .build()
        // The provider's call returns a Bundle or null, and the preset id travels as the call's
        // argument string.
        val result: Bundle? = context.contentResolver.call(uri, "applyPreset", clockId, null)
        // A null bundle and a missing key both count as failure, so only an explicit true goes on.
        val success: Boolean = result?.getBoolean("success", false) ?: false
        if (success) {
            val registry: ClockRegistry = util.registry
            // Runs only after the provider confirms success, so a failed apply leaves the registry
            // and the cache as they were.
            registry.querySettings()
            registry.refreshSettings()
            // Cleared on every successful apply, so no entry cached before it survives.
            util.presetAssetsCache.clear()
        }
        success
    } catch (e: Exception) {
        // Catches failures from the provider call or the registry, including an unknown provider
        // authority, and returns false.
        Log.e("GoogleClockStyleViewUtil", "Failed to apply preset clock $clockId", e)
        false
    }
}
