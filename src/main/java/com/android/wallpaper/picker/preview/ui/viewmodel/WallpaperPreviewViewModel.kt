package com.android.wallpaper.picker.preview.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor
import kotlinx.coroutines.flow.StateFlow

/** The preview screen's state: the wallpaper in preview. */
class WallpaperPreviewViewModel : ViewModel() {
    lateinit var interactor: WallpaperPreviewInteractor
    lateinit var wallpaper: StateFlow<WallpaperModel?>

    /** Previews [wallpaperModel] in place of the wallpaper shown. */
    fun setWallpaper(wallpaperModel: WallpaperModel) = interactor.setWallpaperModel(wallpaperModel)
}
