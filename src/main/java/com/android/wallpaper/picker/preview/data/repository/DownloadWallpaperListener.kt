package com.android.wallpaper.picker.preview.data.repository

import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel

/** Hears the end of a live wallpaper download started through [repository]. */
interface DownloadWallpaperListener {
    val repository: DownloadableWallpaperRepository

    /** The wallpaper is installed and can be shown as [wallpaper]. */
    fun onDownloaded(wallpaper: LiveWallpaperModel)
}
