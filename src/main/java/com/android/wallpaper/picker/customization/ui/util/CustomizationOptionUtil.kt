package com.android.wallpaper.picker.customization.ui.util

/** The customization options that the picker's screens offer. */
interface CustomizationOptionUtil {
    /** One customization option, such as the wallpaper or the clock. */
    interface CustomizationOption
}
