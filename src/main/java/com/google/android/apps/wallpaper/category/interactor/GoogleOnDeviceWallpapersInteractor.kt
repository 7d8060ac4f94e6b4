/*
 * Exposes the wallpapers bundled with the device as a flow that emits nothing until the repository
 * reports the default categories fetched. Each true report switches to the repository's on-device
 * category flow and maps each category to its wallpaper list.
 */
package com.google.android.apps.wallpaper.category.interactor

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.data.WallpaperModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/** Gives the wallpapers that come with the device. */
@OptIn(ExperimentalCoroutinesApi::class)
class GoogleOnDeviceWallpapersInteractor {
    lateinit var defaultWallpaperCategoryRepository: DefaultWallpaperCategoryRepository

    /** The on-device wallpapers, once the default categories have been fetched. */
    val defaultWallpapers: Flow<List<WallpaperModel>> by lazy {
        // Only true values pass, so a later false does not stop the current inner flow; a new true
        // restarts it.
        defaultWallpaperCategoryRepository.isDefaultCategoriesFetched
            .filter { it }
            .flatMapLatest {
                defaultWallpaperCategoryRepository.onDeviceCategory.map {
                    // A null category or missing collection data still emits, as an empty list.
                    it?.collectionCategoryData?.wallpaperModels.orEmpty()
                }
            }
    }
}
