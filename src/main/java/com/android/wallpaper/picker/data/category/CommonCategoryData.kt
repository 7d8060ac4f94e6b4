package com.android.wallpaper.picker.data.category

import android.graphics.drawable.Drawable
import com.android.wallpaper.picker.data.WallpaperModel

/** The data class that represents each item in the "common" wallpaper categories. */
data class CommonCategoryData(
    val title: String,
    val collectionId: String,
    val priority: Int,
    val thumbnailDrawable: Drawable? = null,
    val overlayIcon: Drawable? = null,
    val isRotationEnabled: Boolean = false,
    val fetchWallpapers: (suspend (String) -> List<WallpaperModel>)? = null,
)
