/*
 * Runs fetchLegacyMainCategories as a suspend job, adding no other work.
 */
package com.google.android.apps.wallpaper.category.data.repository

internal suspend fun GoogleWallpaperCategoryRepository.fetchLegacyMainCategoriesJob() {
    fetchLegacyMainCategories()
}
