/*
 * Builds what the categories screen shows and reports where a tile tap leads. Curated photos, the
 * user's photos category and the banner dismissal state combine into one photos section, which
 * then combines with the creative, single and third-party category flows into the list of
 * sections. Any new value from any of these sources rebuilds the whole list, with fresh tiles. A
 * tap on a tile runs navigate, which records a listable category as selected before it emits the
 * category and its type on navigationEvents. A network connection gained after startup makes the
 * network categories refetch.
 */
package com.android.wallpaper.picker.category.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.module.DefaultPackageStatusNotifier
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.category.domain.interactor.implementations.MyPhotosInteractorImpl
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.PhotosErrorData
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CollectionCategoryData
import com.android.wallpaper.picker.data.category.PhotoCategoryModel
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCategoriesLoadingStatusInteractor
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleCategoryInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleThirdPartyCategoryInteractorImpl
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The view model of the categories screen: the sections of category tiles, and where a tap on a
 * tile leads: its category with its type. A category with wallpapers to list becomes the selected
 * one of the category wallpapers screen before the screen is told to open it.
 */
class CategoriesViewModel(
    singleCategoryInteractor: GoogleCategoryInteractorImpl,
    creativeCategoryInteractor: GoogleCreativeCategoryInteractorImpl,
    val curatedPhotosInteractor: GoogleCuratedPhotosInteractorImpl,
    val myPhotosInteractor: MyPhotosInteractorImpl,
    thirdPartyCategoryInteractor: GoogleThirdPartyCategoryInteractorImpl,
    private val categoryWallpapersInteractor: DefaultCategoryWallpapersInteractor,
    isLoadingStatusInteractor: GoogleCategoriesLoadingStatusInteractor,
    networkStatusInteractor: DefaultNetworkStatusInteractor,
    packageStatusNotifier: DefaultPackageStatusNotifier,
    context: Context,
    broadcastDispatcher: BroadcastDispatcher,
    bgDispatcher: CoroutineDispatcher,
    private val bgScope: CoroutineScope,
    wallpaperInteractor: WallpaperInteractor,
    directSetWallpaperUtils: GoogleDirectSetWallpaperUtils,
    wallpaperAppliedStatusChecker: WallpaperAppliedStatusChecker,
) : ViewModel() {
    init {
        // A connection obtained after the start fetches the network categories again.
        viewModelScope.launch(bgDispatcher) {
            // drop(1) skips the first value the flow gives, so only a later true value triggers a
            // refetch. The first value is not acted on even when it is already true.
            networkStatusInteractor.isConnectionObtained.drop(1).filter { it }.collect {
                curatedPhotosInteractor.googleWallpaperCategoryRepository.refreshNetworkCategories()
            }
        }
    }

    /**
     * This is created without replay or buffer, so emit suspends until every current collector has
     * taken the event. This is why navigate emits from a launched coroutine and not from the click
     * itself.
     */
    private val _navigationEvents = MutableSharedFlow<Pair<CategoryModel, CategoryType>>()
    /** The category of each tapped tile, with its type, for the screen to open. */
    val navigationEvents: SharedFlow<Pair<CategoryModel, CategoryType>> = _navigationEvents

    /** True until every category has been fetched. */
    val isLoading: Flow<Boolean> = isLoadingStatusInteractor.isLoading

    /** Whether a category rotates its wallpapers daily. */
    val hasDailyWallpaperCategory: Flow<Boolean> =
        singleCategoryInteractor.categories.map { categories ->
            categories.any { it.commonCategoryData.isRotationEnabled }
        }

    /**
     * combine emits only once each source has emitted. onStart emits null, so the photos section
     * can appear before the curated photos category arrives. Until then the section falls back to
     * the user's photos tile.
     */
    private val photosSection: Flow<PhotosViewModel> =
        combine(
            curatedPhotosInteractor.category.onStart<PhotoCategoryModel?> { emit(null) },
            myPhotosInteractor.wallpaperCategoryRepository.myPhotosCategory,
            curatedPhotosInteractor.googleWallpaperCategoryRepository.dismissBanner,
        ) { curatedPhotos, myPhotos, isBannerDismissed ->
            val openMyPhotos = myPhotos?.let { { navigate(it, CategoryType.MyPhotosCategories) } }
            // This is null when there is no curated category or it holds no wallpaper list. Every
            // tile carries the category title, but showTitle is false, so the title is used only
            // as the content description.
            val curatedTiles =
                curatedPhotos?.categoryModel?.collectionCategoryData?.wallpaperModels?.map { photo ->
                    TileViewModel(
                        icon = null,
                        collectionThumbnailAsset = photo.commonWallpaperData.thumbAsset,
                        title = curatedPhotos.categoryModel.commonCategoryData.title,
                        contentDescription = curatedPhotos.categoryModel.commonCategoryData.title,
                        // A tapped photo leads on as a category of that one photo.
                        onTileClicked = {
                            navigate(
                                curatedPhotos.categoryModel.copy(
                                    collectionCategoryData =
                                        CollectionCategoryData(
                                            mutableListOf(photo),
                                            photo.commonWallpaperData.thumbAsset,
                                            0,
                                            isSingleWallpaperCategory = true,
                                        )
                                ),
                                CategoryType.CuratedPhotos,
                            )
                        },
                        showTitle = false,
                    )
                }
            // The tile list falls back to the user's photos tile when there are no curated tiles.
            // For example, a curated category with 0 photos and a photos category present gives 1
            // tile; with neither, the list is empty. The banner shows only when the status is
            // UNAUTHENTICATED and it has not been dismissed. The section title is clickable only
            // when a photos category exists.
            PhotosViewModel(
                tileViewModels =
                    curatedTiles?.takeIf { it.isNotEmpty() }
                        ?: listOfNotNull(myPhotos?.let { tile(it, CategoryType.MyPhotosCategories) }),
                showSignInBanner =
                    curatedPhotos?.status == PhotosErrorData.UNAUTHENTICATED && !isBannerDismissed,
                pendingIntent = curatedPhotos?.pendingIntent,
                onSectionClicked = openMyPhotos,
            )
        }

    /**
     * The photos section, then the creative categories in one section, then a section of its own
     * for each other category and each third-party app.
     */
    val sections: Flow<List<SectionViewModel>> =
        combine(
            photosSection,
            creativeCategoryInteractor.categories,
            singleCategoryInteractor.categories,
            thirdPartyCategoryInteractor.categories,
        ) { photos, creative, single, thirdParty ->
            buildList {
                // The photos section is always first, even when it has no tiles.
                add(photos)
                // All creative categories share one section with one column per category. For
                // example, 3 creative categories make a section with columnCount 3. With none, no
                // section is added.
                if (creative.isNotEmpty()) {
                    add(
                        SectionViewModel(
                            creative.map { tile(it, CategoryType.CreativeCategories) },
                            creative.size,
                        )
                    )
                }
                // Each default category gets its own one-tile, one-column section. For example, 3
                // creative, 2 default and 1 third-party category give 1 + 1 + 2 + 1 = 5 sections.
                single.forEach {
                    add(SectionViewModel(listOf(tile(it, CategoryType.DefaultCategories)), 1))
                }
                thirdParty.forEach {
                    add(SectionViewModel(listOf(tile(it, CategoryType.ThirdPartyCategories)), 1))
                }
            }
        }

    /**
     * Builds a tile for a category. The icon is taken from the first non-null of the common
     * thumbnail drawable, the image default drawable and the third-party default drawable. The
     * thumbnail asset is taken from the collection thumbnail, then the image thumbnail. The title
     * also serves as the content description.
     */
    private fun tile(category: CategoryModel, type: CategoryType): TileViewModel {
        val common = category.commonCategoryData
        return TileViewModel(
            icon =
                common.thumbnailDrawable
                    ?: category.imageCategoryData?.defaultDrawable
                    ?: category.thirdPartyCategoryData?.defaultDrawable,
            collectionThumbnailAsset =
                category.collectionCategoryData?.thumbAsset
                    ?: category.imageCategoryData?.thumbnailAsset,
            title = common.title,
            contentDescription = common.title,
            onTileClicked = { navigate(category, type) },
        )
    }

    /**
     * Both steps run in one coroutine on bgScope, in order. The selected category is therefore
     * stored before the screen hears the event, so the category wallpapers screen can read it when
     * it opens.
     */
    private fun navigate(category: CategoryModel, type: CategoryType) {
        bgScope.launch {
            // Only a category that can fetch wallpapers becomes the selected one. Any other
            // category is passed on to the screen as it is.
            if (category.commonCategoryData.fetchWallpapers != null) {
                categoryWallpapersInteractor.categoryWallpapersRepository.setSelectedCategory(category)
            }
            _navigationEvents.emit(category to type)
        }
    }
}
