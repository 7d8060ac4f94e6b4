package com.android.wallpaper.picker.clock.ui.util

/** A screen outside the picker that the picker sends the user to. */
enum class CustomizationDestination {
    CLOCK_EDITOR
}
