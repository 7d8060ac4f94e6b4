package com.android.wallpaper.picker.customization.shared.model

import android.app.WallpaperColors

/** A wallpaper's colors: still loading, or loaded (null when the wallpaper gives none). */
sealed class WallpaperColorsModel {
    data object Loading : WallpaperColorsModel()

    data class Loaded(val colors: WallpaperColors?) : WallpaperColorsModel()
}
