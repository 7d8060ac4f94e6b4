package com.android.wallpaper.picker.data

import android.app.WallpaperInfo
import android.app.wallpaper.WallpaperDescription

/** A live wallpaper's service and state. The description defaults to one naming its component. */
data class LiveWallpaperData(
    @JvmField val groupName: String,
    @JvmField val systemWallpaperInfo: WallpaperInfo,
    @JvmField val isTitleVisible: Boolean,
    @JvmField val isApplied: Boolean,
    @JvmField val isEffectWallpaper: Boolean,
    @JvmField val effectNames: String?,
    @JvmField val contextDescription: CharSequence? = null,
    @JvmField
    val description: WallpaperDescription =
        WallpaperDescription.Builder().setComponent(systemWallpaperInfo.component).build(),
    @JvmField val supportsMultipleEngines: Boolean = false,
)
