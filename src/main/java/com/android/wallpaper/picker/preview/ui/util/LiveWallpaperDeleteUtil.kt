package com.android.wallpaper.picker.preview.ui.util

import android.app.WallpaperManager

/** Used to delete live wallpapers; holds the wallpaper manager the deletion checks. */
class LiveWallpaperDeleteUtil {
    lateinit var wallpaperManager: WallpaperManager
}
