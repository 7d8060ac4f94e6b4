package com.android.wallpaper.model

/** The screens a wallpaper can show on. */
enum class Screen {
    LOCK_SCREEN,
    HOME_SCREEN,
}
