/*
 * A name-keyed suspending lookup that refreshes the repository's Pixel live categories, then
 * returns the wallpapers of the category sharing this model's collection id.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import kotlinx.coroutines.flow.firstOrNull

internal class PixelLiveCategoriesLambda(
    private val repository: GoogleWallpaperCategoryRepository,
    private val categoryModel: CategoryModel
) : suspend (String) -> List<WallpaperModel>? {
  override suspend operator fun invoke(name: String): List<WallpaperModel>? {
    // Load the pixel live categories first, then pick this category's wallpapers by collection id.
    repository.fetchPixelLiveCategories()
    // Only the first value emitted by the flow is read; the result is null if the flow emits
    // nothing, no collection id matches, or the match lacks collection data.
    return repository._pixelLiveCategories
        .firstOrNull()
        ?.firstOrNull { it.commonCategoryData.collectionId == categoryModel.commonCategoryData.collectionId }
        ?.collectionCategoryData
        ?.wallpaperModels
  }
}
