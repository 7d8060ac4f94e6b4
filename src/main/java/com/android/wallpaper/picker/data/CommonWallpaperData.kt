package com.android.wallpaper.picker.data

import com.android.wallpaper.asset.Asset

/** The data every kind of wallpaper has. */
data class CommonWallpaperData(
    @JvmField val id: WallpaperId,
    @JvmField val title: String?,
    @JvmField val attributions: List<String?>?,
    @JvmField val exploreActionUrl: String?,
    @JvmField val thumbAsset: Asset,
    @JvmField val colorInfo: ColorInfo,
    @JvmField val destination: Destination,
)
