package com.android.wallpaper.picker.customization.ui.util

/** The options of the wallpaper picker's own screens, on the lock screen and the home screen. */
class DefaultCustomizationOptionUtil : CustomizationOptionUtil {
    enum class DefaultLockCustomizationOption : CustomizationOptionUtil.CustomizationOption {
        WALLPAPERS
    }

    enum class DefaultHomeCustomizationOption : CustomizationOptionUtil.CustomizationOption {
        WALLPAPERS
    }
}
