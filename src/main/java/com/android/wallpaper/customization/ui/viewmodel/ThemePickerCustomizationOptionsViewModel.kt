package com.android.wallpaper.customization.ui.viewmodel

import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The state of the theme picker's customization options screen. */
class ThemePickerCustomizationOptionsViewModel(val packThemeViewModel: PackThemeViewModel) :
    CustomizationOptionsViewModel {
    private val _selectedOption = MutableStateFlow<CustomizationOptionUtil.CustomizationOption?>(null)
    override val selectedOption: StateFlow<CustomizationOptionUtil.CustomizationOption?> =
        _selectedOption.asStateFlow()

    override fun selectOption(option: CustomizationOptionUtil.CustomizationOption?) {
        _selectedOption.value = option
    }
}
