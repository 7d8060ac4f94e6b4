package com.android.wallpaper.picker.data

/** A wallpaper the picker shows: a static image or a live wallpaper, with the data of its kind. */
sealed class WallpaperModel {
    abstract val commonWallpaperData: CommonWallpaperData

    data class StaticWallpaperModel(
        override val commonWallpaperData: CommonWallpaperData,
        @JvmField val staticWallpaperData: StaticWallpaperData,
        @JvmField val imageWallpaperData: ImageWallpaperData?,
        @JvmField val networkWallpaperData: NetworkWallpaperData?,
        @JvmField val downloadableWallpaperData: DownloadableWallpaperData?,
    ) : WallpaperModel()

    data class LiveWallpaperModel(
        override val commonWallpaperData: CommonWallpaperData,
        @JvmField val liveWallpaperData: LiveWallpaperData,
        @JvmField val creativeWallpaperData: CreativeWallpaperData?,
        @JvmField val internalLiveWallpaperData: InternalLiveWallpaperData?,
    ) : WallpaperModel()
}
