package com.google.android.apps.wallpaper.category.domain.interactor

import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Tells whether the picker is still loading its categories. */
class GoogleCategoriesLoadingStatusInteractor(
    wallpaperCategoryRepository: GoogleWallpaperCategoryRepository
) {
    /** True until every category fetch has been attempted. */
    val isLoading: Flow<Boolean> = wallpaperCategoryRepository.isAllCategoriesFetched.map { !it }
}
