/*
 * Fetches the wallpapers of one backdrop category through backdropCategoryClient, always passing
 * isRefreshing as true.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.category.CategoryModel

internal suspend fun GoogleWallpaperCategoryRepository.fetchBackdropProcessedCategory(categoryModel: CategoryModel) =
    backdropCategoryClient.fetchWallpapers(categoryModel, /* isRefreshing= */ true)
