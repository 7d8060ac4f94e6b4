/*
 * Hands fetchBackdropWallpaperCategories to executeFetch under the label
 * "BackdropWallpaperCategories".
 */
package com.google.android.apps.wallpaper.category.data.repository

internal suspend fun GoogleWallpaperCategoryRepository.backdropFetchJob() {
    executeFetch(
        "BackdropWallpaperCategories",
        ::fetchBackdropWallpaperCategories,
    )
}
