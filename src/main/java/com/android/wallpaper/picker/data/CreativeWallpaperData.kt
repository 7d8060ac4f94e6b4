package com.android.wallpaper.picker.data

import android.net.Uri

/** What a creative wallpaper's provider says of one of its wallpapers. */
data class CreativeWallpaperData(
    @JvmField val configPreviewUri: Uri,
    @JvmField val cleanPreviewUri: Uri,
    @JvmField val deleteUri: Uri,
    @JvmField val thumbnailUri: Uri,
    @JvmField val shareUri: Uri,
    @JvmField val author: String,
    @JvmField val description: String,
    @JvmField val contentDescription: String?,
    @JvmField val isCurrent: Boolean,
    @JvmField val creativeWallpaperEffectsData: CreativeWallpaperEffectsData?,
    @JvmField val isNewCreativeWallpaper: Boolean,
)
