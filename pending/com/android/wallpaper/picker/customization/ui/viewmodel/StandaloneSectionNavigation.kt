/*
 * Emits, in the view model's scope, a navigation event for extended wallpaper effects, naming no
 * focus effect.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import kotlinx.coroutines.launch

internal fun WallpaperCarouselViewModel.launchExtendedWallpaperEffects() {
    viewModelScope.launch {
        _navigationEvents.emit(NavigationEvent.NavigateToExtendedWallpaperEffects())
    }
}
