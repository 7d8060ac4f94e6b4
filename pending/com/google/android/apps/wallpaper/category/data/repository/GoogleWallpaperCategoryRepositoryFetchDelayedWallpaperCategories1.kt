package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

class GoogleWallpaperCategoryRepositoryFetchDelayedWallpaperCategories1(private val repository: GoogleWallpaperCategoryRepository) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The scope argument is unused; all work is delegated to fetchDelayedCategories.
        repository.fetchDelayedCategories()
    }
}
