/*
 * Serves a static category's wallpapers directly from its model, with no repository involved.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel

internal class SystemStaticCategoriesLambda(private val categoryModel: CategoryModel) :
    suspend (String) -> List<WallpaperModel>? {
  override suspend operator fun invoke(name: String): List<WallpaperModel>? {
    // Yields null when the model has no collection data; the name argument is unused.
    return categoryModel.collectionCategoryData?.wallpaperModels
  }
}
