package com.android.wallpaper.picker.customization.shared.model

/** The screens a wallpaper is set on. */
enum class WallpaperDestination {
    BOTH,
    HOME,
    LOCK,
}
