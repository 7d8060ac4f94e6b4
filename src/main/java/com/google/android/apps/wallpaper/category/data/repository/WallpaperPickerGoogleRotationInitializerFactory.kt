/*
 * Maps a category model to its daily rotation: when the category's common data marks rotation as
 * enabled, the result is a backdrop rotation initializer for its collection; otherwise null, so
 * the category offers no rotation.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.Context
import com.android.wallpaper.model.WallpaperRotationInitializer
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.backdrop.BackdropWallpaperRotationInitializer

/** Gives the daily rotation of a category whose wallpapers can rotate: a backdrop collection. */
class WallpaperPickerGoogleRotationInitializerFactory {
    fun getWallpaperRotationInitializer(
        context: Context,
        category: CategoryModel,
    ): WallpaperRotationInitializer? =
        if (category.commonCategoryData.isRotationEnabled) {
            // Only the collection id and title are passed on; nothing else of the category is
            // kept.
            BackdropWallpaperRotationInitializer(
                category.commonCategoryData.collectionId,
                category.commonCategoryData.title,
            )
        } else {
            null
        }
}
