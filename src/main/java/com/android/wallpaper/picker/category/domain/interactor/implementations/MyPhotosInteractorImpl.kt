package com.android.wallpaper.picker.category.domain.interactor.implementations

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository

/** Keeps the category of the user's photos up to date. */
class MyPhotosInteractorImpl {
    lateinit var wallpaperCategoryRepository: DefaultWallpaperCategoryRepository

    /** Refetches the user's photos category, as after the user picked a photo. */
    fun updateMyPhotos() {
        wallpaperCategoryRepository.refreshMyPhotos()
    }
}
