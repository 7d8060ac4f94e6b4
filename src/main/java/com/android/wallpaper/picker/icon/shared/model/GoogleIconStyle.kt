package com.android.wallpaper.picker.icon.shared.model

import com.android.customization.picker.icon.shared.model.IconStyle
import com.google.android.apps.wallpaper.R

enum class GoogleIconStyle(override val nameResId: Int) : IconStyle {
    /** Opens the AI icon app to make a new icon theme. */
    CREATE(R.string.icon_style_create),
    /** The icon theme that the AI icon app made. */
    EXTENDIBLE_THEME(R.string.icon_style_ai_theme),
}
