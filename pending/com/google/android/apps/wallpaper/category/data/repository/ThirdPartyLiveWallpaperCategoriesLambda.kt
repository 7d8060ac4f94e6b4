/*
 * Returns a third-party live wallpaper category's wallpapers straight from its model.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel

internal class ThirdPartyLiveWallpaperCategoriesLambda(private val categoryModel: CategoryModel) :
    suspend (String) -> List<WallpaperModel>? {
  override suspend operator fun invoke(name: String): List<WallpaperModel>? {
    // Null when collection data is absent; the name argument plays no part.
    return categoryModel.collectionCategoryData?.wallpaperModels
  }
}
