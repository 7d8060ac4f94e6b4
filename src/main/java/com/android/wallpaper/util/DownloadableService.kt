package com.android.wallpaper.util

import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader

/**
 * The download a wallpaper app's download service runs for the picker: the wallpaper in preview,
 * what to download, and the downloader that its replies reach.
 */
class DownloadableService(
    @JvmField val downloader: GoogleLiveWallpaperDownloader,
    @JvmField val wallpaperData: WallpaperModel,
    @JvmField val downloadableWallpaperData: DownloadableWallpaperData,
)
