package com.android.wallpaper.customization.ui.util

import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionViewUtil

/**
 * The views of the theme picker's options, next to the wallpaper picker's own ones; the theme
 * picker's own entries wait for their sheets, so its screen shows the wallpaper picker's entries.
 */
class ThemePickerCustomizationOptionViewUtil(
    defaultCustomizationOptionViewUtil: DefaultCustomizationOptionViewUtil
) : CustomizationOptionViewUtil by defaultCustomizationOptionViewUtil
