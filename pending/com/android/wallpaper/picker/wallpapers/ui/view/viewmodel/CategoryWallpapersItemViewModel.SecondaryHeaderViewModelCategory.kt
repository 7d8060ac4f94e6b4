package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

/**
 * Header grid item. Two instances with equal titles compare equal.
 */
data class SecondaryHeaderViewModelCategory(val title: String) : CategoryWallpapersItemViewModel()
