/*
 * Holds the dependencies the preset-clock code reads: the clock registry, a shared preset asset
 * cache, the analysis helper and flags, all set by field injection.
 */
package com.android.wallpaper.picker.clock.ui.util

import android.content.Intent
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.wallpaper.config.Flags
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class GoogleClockStyleViewUtil @Inject constructor() {
    @Inject lateinit var registry: ClockRegistry
    @Inject lateinit var presetAssetsCache: ConcurrentHashMap<String, Any>
    @Inject lateinit var wallpaperAnalysisHelper: GoogleWallpaperAnalysisHelper
    @Inject lateinit var flags: Flags

    /** Opens the AI clocks app's editor on the preset that the lock screen shows. */
    fun createClockEditorIntent(): Intent =
        Intent(ACTION_EDIT_CLOCK)
            .setPackage(AI_CLOCKS_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        const val AI_CLOCKS_PACKAGE = "com.google.android.apps.ai.icons"
        const val ACTION_EDIT_CLOCK = "com.google.android.apps.ai.icons.clockwalk.EDIT_CLOCK"
    }
}
