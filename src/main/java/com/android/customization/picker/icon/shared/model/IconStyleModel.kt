package com.android.customization.picker.icon.shared.model

/** An icon style on offer. */
open class IconStyleModel(val iconStyle: IconStyle)
