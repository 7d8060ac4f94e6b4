/*
 * Fetches the wallpapers of the captured category model through the repository's backdrop client,
 * with the second argument fixed to true.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.category.CategoryModel

class GoogleWallpaperCategoryRepositoryFetchBackdropWallpaperCategoriesProcessedCategories11(
    private val repository: GoogleWallpaperCategoryRepository,
    private val categoryModel: CategoryModel,
) {
    suspend operator fun invoke(str: String) = repository.backdropCategoryClient.fetchWallpapers(categoryModel, true)
}
