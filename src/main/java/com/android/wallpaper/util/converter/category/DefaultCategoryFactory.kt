/*
 * Builds a CategoryModel from an old-model category. Common data is always filled, third-party
 * data only for a third-party app category, collection data only for a wallpaper category, and the
 * third slot is always null. The context and the model factory are read only for those two kinds,
 * and must be set before one is converted.
 */
package com.android.wallpaper.util.converter.category

import android.content.Context
import com.android.wallpaper.model.Category
import com.android.wallpaper.model.WallpaperCategory
import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl.ThirdPartyAppCategory
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CollectionCategoryData
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.data.category.ThirdPartyCategoryData
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory

/** Converts the categories of the old data layer into [CategoryModel]s. */
class DefaultCategoryFactory {
    lateinit var context: Context
    lateinit var wallpaperModelFactory: GoogleWallpaperModelFactory

    fun getCategoryModel(category: Category): CategoryModel =
        CategoryModel(
            CommonCategoryData(category.title, category.collectionId, category.priority),
            (category as? ThirdPartyAppCategory)?.let {
                // The app's icon is loaded through the package manager at conversion time.
                ThirdPartyCategoryData(it.resolveInfo, it.resolveInfo.loadIcon(context.packageManager))
            },
            null,
            (category as? WallpaperCategory)?.let {
                val wallpapers = it.unmodifiableWallpapers
                // Each wallpaper is converted through the model factory; the last flag is true
                // exactly when the category holds one wallpaper.
                CollectionCategoryData(
                    wallpapers.map { info -> wallpaperModelFactory.getWallpaperModel(context, info) }
                        .toMutableList(),
                    it.getThumbnail(context),
                    it.featuredThumbnailIndex,
                    wallpapers.size == 1,
                )
            },
        )
}
