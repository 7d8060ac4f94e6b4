package com.android.wallpaper.customization.ui.viewmodel

import com.android.customization.picker.icon.ui.viewmodel.AppIconPickerViewModel
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The state of the theme picker's customization options screen. */
class ThemePickerCustomizationOptionsViewModel(
    val packThemeViewModel: PackThemeViewModel,
    val appIconPickerViewModel: AppIconPickerViewModel,
) :
    CustomizationOptionsViewModel {
    private val _selectedOption = MutableStateFlow<CustomizationOptionUtil.CustomizationOption?>(null)
    override val selectedOption: StateFlow<CustomizationOptionUtil.CustomizationOption?> =
        _selectedOption.asStateFlow()

    /** The Apply of the open sheet; null while it has nothing to apply. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val onApplyButtonClicked: Flow<(suspend () -> Unit)?> =
        selectedOption.flatMapLatest { option ->
            when (option) {
                ThemePickerHomeCustomizationOption.APP_ICONS -> appIconPickerViewModel.onApply
                else -> flowOf(null)
            }
        }

    override fun selectOption(option: CustomizationOptionUtil.CustomizationOption?) {
        _selectedOption.value = option
    }
}
