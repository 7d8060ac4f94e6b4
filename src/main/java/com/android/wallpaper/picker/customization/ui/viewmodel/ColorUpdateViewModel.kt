package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Context
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The picker's colours, which its binders apply to the views they bind; one per activity. */
class ColorUpdateViewModel(context: Context) {
    /** The theme's primary colour. */
    val colorPrimary: StateFlow<Int> = MutableStateFlow(context.getColor(R.color.materialColorPrimary))

    /** Whether the dark theme is in force. */
    val isDarkTheme: StateFlow<Boolean> = MutableStateFlow(context.resources.configuration.isNightModeActive)
}
