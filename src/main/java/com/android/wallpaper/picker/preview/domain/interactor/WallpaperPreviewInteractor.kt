package com.android.wallpaper.picker.preview.domain.interactor

import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository
import kotlinx.coroutines.flow.StateFlow

/** The wallpaper in preview. */
class WallpaperPreviewInteractor {
    lateinit var wallpaperPreviewRepository: WallpaperPreviewRepository

    val wallpaperModel: StateFlow<WallpaperModel?>
        get() = wallpaperPreviewRepository.wallpaperModel

    fun setWallpaperModel(wallpaperModel: WallpaperModel) {
        wallpaperPreviewRepository._wallpaperModel.value = wallpaperModel
    }
}
