/*
 * Suspending extension that delegates delayed category fetching to fetchDelayedCategories.
 */
package com.google.android.apps.wallpaper.category.data.repository

private suspend fun GoogleWallpaperCategoryRepository.fetchDelayedWallpaperCategories() {
  fetchDelayedCategories()
}
