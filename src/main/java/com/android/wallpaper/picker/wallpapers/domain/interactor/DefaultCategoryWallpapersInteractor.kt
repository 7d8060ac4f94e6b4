package com.android.wallpaper.picker.wallpapers.domain.interactor

import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Aggregate multiple repositories to interact with the new data layer. */
class DefaultCategoryWallpapersInteractor {
    /** Gets a shared flow of the selected wallpaper of the destination. */
    fun selectedWallpaperId(destination: WallpaperDestination) =
        wallpaperRepository.selectedWallpaperId(destination)

    /** Starts the wallpaper rotation of the selected category. */
    suspend fun startRotation(networkPreference: Int) {
        coroutineScope { categoryWallpapersRepository.startRotation(networkPreference) }
    }

    /** Gets a flow of the selected category title, empty when there is none. */
    fun getCategoryTitleFlow(): Flow<String> {
        return categoryWallpapersRepository.selectedCategoryModel.map {
            // A missing category or a missing title both map to an empty string, so collectors
            // never receive null.
            it?.commonCategoryData?.title ?: ""
        }
    }

    /** Gets a flow of whether rotation is enabled for the selected category. */
    fun getRotationEnabledFlow(): Flow<Boolean> {
        return categoryWallpapersRepository.selectedCategoryModel.map {
            // With no selected category this is false, and the short-circuit keeps
            // commonCategoryData from being read on null.
            it != null && it.commonCategoryData.isRotationEnabled
        }
    }

    /**
     * These must be assigned before any method runs; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var categoryWallpapersRepository: DefaultCategoryWallpapersRepository

    lateinit var wallpaperInteractor: WallpaperInteractor

    lateinit var wallpaperRepository: WallpaperRepository
}
