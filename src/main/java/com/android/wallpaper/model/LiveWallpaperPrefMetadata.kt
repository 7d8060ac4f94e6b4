package com.android.wallpaper.model

/** What the preferences store about a live wallpaper set on a screen. */
data class LiveWallpaperPrefMetadata(
    val attributions: List<String?>?,
    val collectionId: String?,
    val serviceName: String,
    val effectName: String?,
    val managerId: Int,
)
