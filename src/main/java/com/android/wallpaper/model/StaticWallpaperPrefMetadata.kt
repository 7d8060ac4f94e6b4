package com.android.wallpaper.model

import android.net.Uri

/** What the preferences store about a static wallpaper set on a screen. */
data class StaticWallpaperPrefMetadata(
    val attributions: List<String?>?,
    val actionUrl: String?,
    val collectionId: String?,
    val hashCode: Long,
    val imageUri: Uri?,
    val managerId: Int,
    val remoteId: String?,
)
