/*
 * Adapts a creative category into a suspending name-to-wallpapers function backed by the
 * repository's creative category client.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.model.CreativeCategory
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel

internal class PackCollectionWallpapersLambda(
    private val repository: GoogleWallpaperCategoryRepository,
    private val categoryModel: CategoryModel,
    private val category: CreativeCategory
) : suspend (String) -> List<WallpaperModel> {
  /**
   * The name argument is ignored; the wallpaper info of the creative category and the category
   * model's collection id decide what is read.
   */
  override suspend operator fun invoke(name: String): List<WallpaperModel> {
    return repository.creativeCategoryClient.readCreativeWallpaperModels(
        category.mWallpaperInfo, categoryModel.commonCategoryData.collectionId)
  }
}
