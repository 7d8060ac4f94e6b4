/*
 * Stand-in for WallpaperManager.getWallpaperInstance(which, getFullInfo), which the Android 36
 * platform adds and the SDK 35 that Robolectric runs lacks: the wallpaper set on the screen of
 * `which` (the home one where the lock screen has none of its own), as its live wallpaper service
 * and a description named after the wallpaper's id, or null when none is set.
 */
package android.app.wallpaper

import android.app.WallpaperManager

fun WallpaperManager.getWallpaperInstance(which: Int, getFullInfo: Boolean): WallpaperInstance? {
    val screen =
        if (which == WallpaperManager.FLAG_LOCK && getWallpaperId(which) < 0) {
            WallpaperManager.FLAG_SYSTEM
        } else {
            which
        }
    val id = getWallpaperId(screen)
    if (id < 0) return null
    val info = if (screen == WallpaperManager.FLAG_SYSTEM) wallpaperInfo else null
    val description = WallpaperDescription.Builder().setComponent(info?.component)
    if (info == null) description.setId(id.toString())
    return WallpaperInstance(info, description.build())
}
