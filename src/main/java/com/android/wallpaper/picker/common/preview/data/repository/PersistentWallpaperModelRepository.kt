package com.android.wallpaper.picker.common.preview.data.repository

import com.android.wallpaper.picker.data.WallpaperModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the wallpaper being previewed across the picker's screens. */
class PersistentWallpaperModelRepository {
    private val _wallpaperModel = MutableStateFlow<WallpaperModel?>(null)
    /** The wallpaper handed to the preview screen, as wallpaper models are not parcels. */
    val wallpaperModel: StateFlow<WallpaperModel?> = _wallpaperModel.asStateFlow()

    fun setWallpaperModel(wallpaperModel: WallpaperModel) {
        _wallpaperModel.value = wallpaperModel
    }
}
