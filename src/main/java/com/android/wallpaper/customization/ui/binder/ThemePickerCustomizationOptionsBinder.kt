package com.android.wallpaper.customization.ui.binder

import com.android.wallpaper.picker.customization.ui.binder.DefaultCustomizationOptionsBinder

/** Binds the theme picker's customization options, on top of the wallpaper picker's ones. */
class ThemePickerCustomizationOptionsBinder(
    val defaultCustomizationOptionsBinder: DefaultCustomizationOptionsBinder
)
