/*
 * Pairs a download status with the live wallpaper it produced, if any.
 */
package com.android.wallpaper.picker.preview.shared.model

import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel

data class DownloadableWallpaperModel(
    val status: DownloadStatus,
    val wallpaperModel: LiveWallpaperModel?,
)
