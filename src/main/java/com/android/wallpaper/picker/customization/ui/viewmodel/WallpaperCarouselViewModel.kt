package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Context
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.data.content.GooglePromotionUtil
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The wallpaper carousel of the wallpapers entries: the curated photos of the Photos app, then the
 * promotion tiles; a tapped photo opens its preview, the title the curated collection.
 */
class WallpaperCarouselViewModel(
    val context: Context,
    val logger: ThemesUserEventLogger,
    val curatedPhotosInteractor: GoogleCuratedPhotosInteractorImpl,
    val promotionUtil: Provider<GooglePromotionUtil>,
    private val categoryWallpapersInteractor: DefaultCategoryWallpapersInteractor,
    val curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    val viewModelScope: CoroutineScope,
) {
    val _navigationEvents = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents

    /** The fewest tiles a source needs to fill the carousel. */
    val carouselItemsMinCount = 3

    /** The carousel has no switch of its own. */
    val isEnabled: Flow<Boolean> = flowOf(true)

    /** The entry shows its wallpapers; on a desktop, whose carousel is another, it does not. */
    val shouldShowWallpaperEntryView: Flow<Boolean> = flowOf(true)
    val shouldShowCarousel: Flow<Boolean> = flowOf(!flags().shouldShowDesktopUi(context))

    private val curatedTiles: Flow<List<TileViewModel>> =
        curatedPhotosInteractor.category.map { curatedPhotos ->
            val category = curatedPhotos.categoryModel
            category.collectionCategoryData?.wallpaperModels.orEmpty().map { wallpaper ->
                TileViewModel(
                    icon = null,
                    collectionThumbnailAsset = wallpaper.commonWallpaperData.thumbAsset,
                    title = category.commonCategoryData.title,
                    contentDescription = category.commonCategoryData.title,
                    onTileClicked = {
                        viewModelScope.launch {
                            navigateToPreviewScreen(wallpaper, CategoryType.CuratedPhotos, CURATED_PHOTO_ENTRY_POINT)
                        }
                    },
                    showTitle = false,
                )
            }
        }

    /** The curated photos, when there are enough of them, then the promotion tiles. */
    val carouselModels: Flow<List<TileViewModel>> =
        combine(
            curatedTiles.onStart { emit(emptyList()) },
            promotionUtil.get().promotionTileViewModelList.onStart { emit(emptyList()) },
        ) { curated, promotions ->
            combineCarouselItems(curated, emptyList(), emptyList(), emptyList()) + promotions
        }

    val shouldShowSuggestedPhotosLabel: Flow<Boolean> = curatedTiles.map { it.isNotEmpty() }

    /** The title opens the curated collection's wallpapers. */
    fun onEntryItemClicked() {
        viewModelScope.launch {
            val category = curatedPhotosInteractor.category.first().categoryModel
            categoryWallpapersInteractor.categoryWallpapersRepository.setSelectedCategory(category)
            _navigationEvents.emit(NavigationEvent.NavigateToWallpaperCollection(category))
        }
    }

    /** A tile runs its handler and then leads to its event, if it has one. */
    fun onCarouselItemClicked(tile: TileViewModel) {
        tile.onTileClicked?.invoke()
        viewModelScope.launch { emitPromotionNavigation(tile) }
    }

    suspend fun navigateToPreviewScreen(wallpaper: WallpaperModel, categoryType: CategoryType, entryPoint: Int) {
        _navigationEvents.emit(NavigationEvent.NavigateToPreviewScreen(wallpaper, categoryType, entryPoint))
    }

    private fun flags() =
        EntryPoints.get(
                context.applicationContext,
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
            )
            .provideFlagsProvider
            .get() as Flags

    companion object {
        /** The entry point of the preview opened from a curated photo of the carousel. */
        const val CURATED_PHOTO_ENTRY_POINT = 1
    }
}
