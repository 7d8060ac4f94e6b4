/*
 * Turns a click on a promotion carousel tile into navigation on a WallpaperCarouselViewModel,
 * chosen by the tile's PromotionType. The untyped item is cast per type: an Intent for PackTheme,
 * a CategoryModel for OpenCollection. Each navigation runs in a coroutine launched on the view
 * model's scope, either emitting a NavigationEvent or calling navigateToPreviewScreen.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Intent
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.category.CategoryModel
import kotlinx.coroutines.launch

/**
 * Models click actions for custom promotion wallpaper cards in [WallpaperCarouselViewModel] where
 * clicking a wallpaper card could have different behaviours specific to the type of tile it is.
 */
class PromotionTileClickAction(val type: PromotionType, private val item: Any) {

    /**
     * Returns right after launching; for PackTheme the Intent cast runs inside the coroutine, so
     * an item of another type fails there rather than at this call.
     */
    fun invoke(wallpaperCarouselViewModel: WallpaperCarouselViewModel) {
        when (type) {
            PromotionType.PackTheme -> {
                // Only this branch logs the click before navigating.
                wallpaperCarouselViewModel.logger.logPromoCarouselTileClick("pack_theme")
                wallpaperCarouselViewModel.viewModelScope.launch {
                    wallpaperCarouselViewModel._navigationEvents.emit(
                        NavigationEvent.NavigateToPackTheme(item as Intent)
                    )
                }
            }
            PromotionType.OpenCollection -> {
                val categoryModel = item as CategoryModel
                val collection = categoryModel.collectionCategoryData
                // Null collection data fails this check and goes to the collection screen; a
                // single-wallpaper collection skips that screen and previews its first wallpaper
                // directly.
                if (collection?.isSingleWallpaperCategory == true) {
                    wallpaperCarouselViewModel.viewModelScope.launch {
                        wallpaperCarouselViewModel.navigateToPreviewScreen(
                            collection.wallpaperModels[0],
                            CategoryType.CreativeCategories,
                            1,
                        )
                    }
                } else {
                    wallpaperCarouselViewModel.viewModelScope.launch {
                        wallpaperCarouselViewModel._navigationEvents.emit(
                            NavigationEvent.NavigateToWallpaperCollection(categoryModel)
                        )
                    }
                }
            }
        }
    }

    enum class PromotionType() {
        PackTheme,
        OpenCollection,
    }
}
