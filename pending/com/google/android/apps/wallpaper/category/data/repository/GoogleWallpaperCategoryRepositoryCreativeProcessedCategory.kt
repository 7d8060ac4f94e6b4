/*
 * Reads the wallpaper models of a creative category from creativeCategoryClient, using the
 * category's wallpaper info and its model's collection id; no suspension is involved.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.model.CreativeCategory
import com.android.wallpaper.picker.data.category.CategoryModel

internal fun GoogleWallpaperCategoryRepository.readCreativeProcessedCategory(
    categoryModel: CategoryModel,
    category: CreativeCategory,
) =
    creativeCategoryClient.readCreativeWallpaperModels(
        category.mWallpaperInfo,
        categoryModel.commonCategoryData.collectionId,
    )
