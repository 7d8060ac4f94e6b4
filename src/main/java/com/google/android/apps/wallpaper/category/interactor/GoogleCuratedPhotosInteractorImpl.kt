package com.google.android.apps.wallpaper.category.interactor

import com.android.wallpaper.picker.data.category.PhotoCategoryModel
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Gives the curated photos category from the Photos app, and refreshes it. */
class GoogleCuratedPhotosInteractorImpl {
    lateinit var googleWallpaperCategoryRepository: GoogleWallpaperCategoryRepository
    lateinit var backgroundScope: CoroutineScope

    /** The curated photos category, once it has been fetched. */
    val category: Flow<PhotoCategoryModel> by lazy {
        googleWallpaperCategoryRepository._curatedPhotoCategory.map { it.firstOrNull() }.filterNotNull()
    }

    /** Fetches the curated photos again in the background. */
    fun refreshContent() {
        backgroundScope.launch { googleWallpaperCategoryRepository.fetchCuratedPhotosCategory() }
    }
}
