package com.android.wallpaper.picker.customization.ui.viewmodel

/** One tab of a sheet's floating toolbar: its label, whether it is selected and what a tap does. */
data class FloatingToolbarTabViewModel(
    val text: String,
    val isSelected: Boolean,
    val onClick: (() -> Unit)?,
)
