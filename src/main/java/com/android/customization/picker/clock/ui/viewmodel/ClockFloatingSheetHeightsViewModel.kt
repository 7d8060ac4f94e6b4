package com.android.customization.picker.clock.ui.viewmodel

/** The measured heights of the clock sheet's parts, null until laid out. */
data class ClockFloatingSheetHeightsViewModel(
    val clockStyleContentHeight: Int?,
    val clockColorContentHeight: Int?,
    val clockSizeContentHeight: Int?,
    val floatingToolbarHeight: Int?,
)
