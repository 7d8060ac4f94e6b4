/*
 * Declares the options the theme picker adds, one enum per screen, both usable wherever a
 * CustomizationOption is expected. The two THEME_PACKS constants are different values, so lock and
 * home entries never match as map keys.
 */
package com.android.wallpaper.customization.ui.util

import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil

/** The theme picker's options, next to the wallpaper picker's own ones. */
class ThemePickerCustomizationOptionUtil(
    val defaultCustomizationOptionUtil: DefaultCustomizationOptionUtil
) : CustomizationOptionUtil {
    enum class ThemePickerLockCustomizationOption : CustomizationOptionUtil.CustomizationOption {
        CLOCK,
        THEME_PACKS,
    }

    enum class ThemePickerHomeCustomizationOption : CustomizationOptionUtil.CustomizationOption {
        APP_ICONS,
        THEME_PACKS,
    }
}
