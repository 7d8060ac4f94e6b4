package com.google.android.apps.wallpaper.module

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperInstance
import android.app.wallpaper.getWallpaperInstance
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects `setWallpaperFlags` values reported by the system and records the wallpaper currently
 * set for that flag as a recent wallpaper for the matching [WallpaperDestination].
 */
class WallpaperFlagCollector : FlowCollector<Int> {

    /**
     * Must be assigned before the first emit, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: DefaultGoogleWallpaperPreferences

    override suspend fun emit(value: Int) {
        // Only the lock flag reads the lock wallpaper; every other value reads the system one.
        val which =
            if (value == WallpaperManager.FLAG_LOCK) WallpaperManager.FLAG_LOCK
            else WallpaperManager.FLAG_SYSTEM
        val wallpaperModel: WallpaperInstance? =
            preferences.wallpaperManager.getWallpaperInstance(
                which,
                true
            )
        if (wallpaperModel != null) {
            // Unknown flag values throw only here, after a non-null instance was read; with no
            // instance they are silently ignored.
            val destination =
                when (value) {
                    WallpaperManager.FLAG_SYSTEM -> WallpaperDestination.HOME
                    WallpaperManager.FLAG_LOCK -> WallpaperDestination.LOCK
                    // Both flags together record under BOTH, though the instance was read with
                    // FLAG_SYSTEM.
                    WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK ->
                        WallpaperDestination.BOTH
                    else -> throw IllegalArgumentException("Bad @SetWallpaperFlags value $value")
                }
            // Non-null info means a live wallpaper.
            if (wallpaperModel.info != null) {
                preferences.addLiveRecentFromSystem(wallpaperModel, destination, wallpaperModel.info)
            } else {
                preferences.addStaticRecentFromSystem(wallpaperModel, destination, which)
            }
        }
    }
}
