/*
 * Starts the backdrop category fetch by passing the repository's fetch method and the label
 * "BackdropWallpaperCategories" to executeFetch.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

class GoogleWallpaperCategoryRepositoryBackdropFetchJob21(private val repository: GoogleWallpaperCategoryRepository) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        repository.executeFetch("BackdropWallpaperCategories", repository::fetchBackdropWallpaperCategories)
    }
}
