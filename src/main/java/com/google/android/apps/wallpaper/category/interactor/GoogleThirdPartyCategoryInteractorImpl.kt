/*
 * Holds the repository, background scope and category flow as late-initialized properties. Each
 * must be set from outside before it is read, or the read throws.
 */
package com.google.android.apps.wallpaper.category.interactor

import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Gives the categories of the other apps that set wallpapers. */
class GoogleThirdPartyCategoryInteractorImpl {
    lateinit var googleWallpaperCategoryRepository: GoogleWallpaperCategoryRepository
    lateinit var backgroundScope: CoroutineScope
    lateinit var categories: Flow<List<CategoryModel>>
}
