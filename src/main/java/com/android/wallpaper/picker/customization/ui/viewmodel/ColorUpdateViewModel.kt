package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Context
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The picker's colours, which its binders apply to the views they bind; one per activity. */
class ColorUpdateViewModel(context: Context) {
    /** The theme's primary colour. */
    val colorPrimary: StateFlow<Int> = MutableStateFlow(context.getColor(R.color.materialColorPrimary))

    /** The colour of secondary text and icons on the surface. */
    val colorOnSurfaceVariant: StateFlow<Int> = MutableStateFlow(context.getColor(R.color.materialColorOnSurfaceVariant))

    /** The colours of themed app icons: the glyph and its tile. */
    val themedIconColor: StateFlow<Int> = MutableStateFlow(context.getColor(R.color.themedIconColor))
    val themedIconBackgroundColor: StateFlow<Int> = MutableStateFlow(context.getColor(R.color.themedIconBackgroundColor))

    /** Whether the dark theme is in force. */
    val isDarkTheme: StateFlow<Boolean> = MutableStateFlow(context.resources.configuration.isNightModeActive)
}
