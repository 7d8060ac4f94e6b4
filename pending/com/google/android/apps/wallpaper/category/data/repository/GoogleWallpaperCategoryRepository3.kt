package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

class GoogleWallpaperCategoryRepository3(private val repository: GoogleWallpaperCategoryRepository) {
    /**
     * The scope argument is unused; the legacy fetch runs in the caller's coroutine.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        repository.fetchLegacyMainCategories()
    }
}
