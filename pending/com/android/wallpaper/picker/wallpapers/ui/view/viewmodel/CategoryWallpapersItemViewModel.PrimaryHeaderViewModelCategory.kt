package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

/**
 * Header grid item. Equality and hashing use only its non-null title.
 */
data class PrimaryHeaderViewModelCategory(val title: String) : CategoryWallpapersItemViewModel()
