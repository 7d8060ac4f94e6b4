package com.android.wallpaper.picker.data.category

import com.android.wallpaper.asset.Asset
import com.android.wallpaper.picker.data.WallpaperModel

/** A category that holds a collection of wallpapers. */
data class CollectionCategoryData(
    val wallpaperModels: MutableList<WallpaperModel>,
    val thumbAsset: Asset?,
    val featuredThumbnailIndex: Int,
    val isSingleWallpaperCategory: Boolean,
)
