package com.android.wallpaper.customization.ui.viewmodel

import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel

/** The state of the theme picker's customization options screen. */
class ThemePickerCustomizationOptionsViewModel(val packThemeViewModel: PackThemeViewModel) :
    CustomizationOptionsViewModel
