package com.android.customization.picker.icon.ui.binder

/** The measured heights of the app icon sheet's contents; null until laid out. */
data class FloatingSheetHeightsViewModel(
    val styleContentHeight: Int? = null,
    val shapeContentHeight: Int? = null,
    val labelContentHeight: Int? = null,
)
