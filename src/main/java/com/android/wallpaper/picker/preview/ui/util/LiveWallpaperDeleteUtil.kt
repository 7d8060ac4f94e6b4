package com.android.wallpaper.picker.preview.ui.util

import android.app.WallpaperManager
import android.content.Context
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel

/** Used to delete live wallpapers; holds the wallpaper manager the deletion checks. */
class LiveWallpaperDeleteUtil {
    lateinit var wallpaperManager: WallpaperManager

    /**
     * Deletes the creative [wallpaper] through its app's delete URI, unless it is the one set on
     * a screen; whether it was deleted.
     */
    fun deleteLiveWallpaper(context: Context, wallpaper: LiveWallpaperModel): Boolean {
        val creativeWallpaperData = wallpaper.creativeWallpaperData ?: return false
        val component = wallpaper.liveWallpaperData.systemWallpaperInfo.component
        val isSet =
            listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).any {
                wallpaperManager.getWallpaperInfo(it)?.component == component
            }
        if (isSet && creativeWallpaperData.isCurrent) return false
        return context.contentResolver.delete(creativeWallpaperData.deleteUri, null, null) > 0
    }
}
