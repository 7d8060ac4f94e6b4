package com.android.customization.picker.icon.shared.model

/** A way the launcher draws app icons. */
interface IconStyle {
    val nameResId: Int
}
