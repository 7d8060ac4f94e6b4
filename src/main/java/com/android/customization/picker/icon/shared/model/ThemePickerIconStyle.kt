package com.android.customization.picker.icon.shared.model

import com.google.android.apps.wallpaper.R

enum class ThemePickerIconStyle(override val nameResId: Int) : IconStyle {
    DEFAULT(R.string.icon_style_default),
    /** Icons drawn in the theme's colors. */
    MONOCHROME(R.string.icon_style_themed),
}
