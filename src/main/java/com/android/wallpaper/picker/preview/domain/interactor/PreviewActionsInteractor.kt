package com.android.wallpaper.picker.preview.domain.interactor

import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository
import com.android.wallpaper.picker.preview.data.repository.ImageEffectsRepository
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel
import com.android.wallpaper.picker.preview.shared.model.ImageEffectsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The state behind the preview's actions: the image effects and the wallpaper download. */
class PreviewActionsInteractor {
    lateinit var imageEffectsRepository: ImageEffectsRepository
    lateinit var downloadableWallpaperRepository: DownloadableWallpaperRepository

    val imageEffectsModel: StateFlow<ImageEffectsModel?>
        get() = imageEffectsRepository.imageEffectsModel

    val downloadableWallpaperModel: Flow<DownloadableWallpaperModel?>
        get() = downloadableWallpaperRepository.downloadableWallpaperModel
}
