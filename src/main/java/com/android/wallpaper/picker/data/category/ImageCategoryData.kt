package com.android.wallpaper.picker.data.category

import android.graphics.drawable.Drawable
import com.android.wallpaper.asset.Asset

/** The category of the user's own images. */
data class ImageCategoryData(
    val thumbnailAsset: Asset?,
    val defaultDrawable: Drawable?,
)
