package com.android.wallpaper.picker.data

import android.app.WallpaperColors
import android.graphics.Color

/** The colours of a wallpaper, with the colour shown while it loads. */
data class ColorInfo(
    @JvmField val wallpaperColors: WallpaperColors? = null,
    @JvmField val placeholderColor: Int = Color.TRANSPARENT,
)
