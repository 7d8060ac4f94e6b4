package com.android.wallpaper.picker.customization.shared.model

/** The screens a wallpaper is set on. */
enum class WallpaperDestination {
    BOTH,
    HOME,
    LOCK;

    /** Holds fromScreen, an extension where the preferences read stored destinations. */
    companion object
}
