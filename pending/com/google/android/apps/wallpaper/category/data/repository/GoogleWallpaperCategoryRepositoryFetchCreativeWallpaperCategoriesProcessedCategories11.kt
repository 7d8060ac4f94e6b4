/*
 * Reads the creative wallpaper models for one creative category through the repository's creative
 * client, using the category's wallpaper info and the collection id from the captured category
 * model.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.model.CreativeCategory
import com.android.wallpaper.picker.data.category.CategoryModel

class GoogleWallpaperCategoryRepositoryFetchCreativeWallpaperCategoriesProcessedCategories11(private val repository: GoogleWallpaperCategoryRepository, private val categoryModel: CategoryModel, private val category: CreativeCategory) {
    suspend operator fun invoke(str: String) = repository.creativeCategoryClient.readCreativeWallpaperModels(category.mWallpaperInfo, categoryModel.commonCategoryData.collectionId)
}
