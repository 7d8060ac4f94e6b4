package com.android.wallpaper.picker.customization.data.repository

/** The colors of the wallpapers set on the home and lock screens. */
class WallpaperColorsRepository
