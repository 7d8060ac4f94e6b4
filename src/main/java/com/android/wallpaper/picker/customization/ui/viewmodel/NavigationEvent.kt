package com.android.wallpaper.picker.customization.ui.viewmodel

import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle

/** Where a tile of the picker leads. */
sealed interface NavigationEvent {
    /** The wallpaper effects app, at the given effect if any. */
    data class NavigateToExtendedWallpaperEffects(val entryPoint: String?, val defaultLoadCount: Int) :
        NavigationEvent

    /** The icon style screen, at the given style. */
    data class NavigateToIconStyle(val startDestinationArg: GoogleIconStyle) : NavigationEvent
}
