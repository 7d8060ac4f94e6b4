/*
 * Runs the third-party live wallpaper category fetch through executeFetch, labelled
 * ThirdPartyLiveWallpaperCategories.
 */
package com.google.android.apps.wallpaper.category.data.repository

internal suspend fun GoogleWallpaperCategoryRepository.fetchThirdPartyLiveCategoriesInScope() {
    executeFetch("ThirdPartyLiveWallpaperCategories") { fetchThirdPartyLiveWallpaperCategories() }
}
