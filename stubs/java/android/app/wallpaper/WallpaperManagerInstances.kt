/*
 * Stand-in for WallpaperManager.setBitmapWithDescription and getWallpaperInstance(which,
 * getFullInfo), which the Android 36 platform adds and the SDK 35 that Robolectric runs lacks
 * (Java calls them as statics of WallpaperManagerInstancesKt): a static wallpaper keeps the
 * description it was set with; the wallpaper set on the screen of `which` (the home one where the
 * lock screen has none of its own) is its live wallpaper service and its description, named after
 * the wallpaper's id where it has no id of its own, or null when none is set.
 */
package android.app.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import java.io.IOException
import java.util.WeakHashMap

/** The descriptions of each wallpaper manager's static wallpapers, by wallpaper id. */
private val descriptions = WeakHashMap<WallpaperManager, MutableMap<Int, WallpaperDescription>>()

@Throws(IOException::class)
fun WallpaperManager.setBitmapWithDescription(
    fullImage: Bitmap,
    description: WallpaperDescription,
    visibleCropHint: Rect?,
    allowBackup: Boolean,
    which: Int,
): Int {
    val id = setBitmap(fullImage, visibleCropHint, allowBackup, which)
    if (id != 0) {
        synchronized(descriptions) {
            val kept = descriptions.getOrPut(this) { mutableMapOf() }
            for (screen in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
                if (which and screen != 0) kept[getWallpaperId(screen)] = description
            }
        }
    }
    return id
}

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
    val kept = if (info == null) synchronized(descriptions) { descriptions[this]?.get(id) } else null
    val description = kept?.toBuilder() ?: WallpaperDescription.Builder().setComponent(info?.component)
    if (info == null && kept?.id == null) description.setId(id.toString())
    return WallpaperInstance(info, description.build())
}
