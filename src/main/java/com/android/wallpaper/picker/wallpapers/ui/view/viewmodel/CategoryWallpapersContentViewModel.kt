/*
 * Holds what the category wallpapers screen shows, namely its title, items and rotation state,
 * together with the callbacks the screen calls for rotation and network preferences.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

data class CategoryWallpapersContentViewModel(
    val rotationEnabled: Boolean,
    val title: String?,
    val wallpaperItems: List<CategoryWallpapersItemViewModel>,
    val isCollapsableSectionUi: Boolean,
    val startRotation: suspend () -> Unit,
    val onShowRotationDialog: (Boolean) -> Unit,
    val onCancelRotationDialog: () -> Unit,
    val onNetworkPreferences: () -> Unit,
)
