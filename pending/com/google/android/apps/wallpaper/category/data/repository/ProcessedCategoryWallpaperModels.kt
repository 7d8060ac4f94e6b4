/*
 * Returns a category's collection wallpaper models, or null without collection data.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.category.CategoryModel

private fun processedCategoryWallpaperModels(categoryModel: CategoryModel): Any? {
  return categoryModel.collectionCategoryData?.wallpaperModels
}
