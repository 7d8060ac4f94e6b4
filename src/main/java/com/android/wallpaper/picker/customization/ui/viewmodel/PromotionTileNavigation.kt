/*
 * Emits a tile's navigation event on the view model's flow; tiles with none emit nothing.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel

internal suspend fun WallpaperCarouselViewModel.emitPromotionNavigation(tile: TileViewModel) {
    tile.navigationEvent?.let { _navigationEvents.emit(it) }
}
