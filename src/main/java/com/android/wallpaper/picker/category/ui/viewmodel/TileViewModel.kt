package com.android.wallpaper.picker.category.ui.viewmodel

import android.graphics.drawable.Drawable
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.picker.customization.ui.viewmodel.NavigationEvent

/**
 * A tile that the picker shows, such as a promotion tile or a category; a click leads to its event
 * or runs its handler.
 */
data class TileViewModel(
    val icon: Drawable?,
    val collectionThumbnailAsset: Asset? = null,
    val title: String,
    val contentDescription: String,
    val navigationEvent: NavigationEvent? = null,
    val onTileClicked: (() -> Unit)? = null,
    val showTitle: Boolean = true,
)
