package com.android.wallpaper.customization.ui.viewmodel

import com.android.customization.picker.icon.ui.viewmodel.AppIconPickerViewModel
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel_Factory_Impl
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The state of the theme picker's customization options screen and of its sheets. */
class ThemePickerCustomizationOptionsViewModel(
    val packThemeViewModel: PackThemeViewModel,
    clockPickerViewModelFactory: ClockPickerViewModel_Factory_Impl,
    viewModelScope: CoroutineScope,
    val appIconPickerViewModel: AppIconPickerViewModel,
) : CustomizationOptionsViewModel {
    val clockPickerViewModel = clockPickerViewModelFactory.create(viewModelScope)

    private val _selectedOption = MutableStateFlow<CustomizationOptionUtil.CustomizationOption?>(null)
    override val selectedOption: StateFlow<CustomizationOptionUtil.CustomizationOption?> =
        _selectedOption.asStateFlow()

    override fun selectOption(option: CustomizationOptionUtil.CustomizationOption?) {
        _selectedOption.value = option
    }

    private var hasVisitedPackTheme = false

    /** The pack app was opened: its pack data is fetched again when the picker shows next. */
    fun setHasVisitedPackTheme() {
        hasVisitedPackTheme = true
    }

    /** Fetches the pack data again once after a visit to the pack app. */
    fun refetchPackThemeIfVisited() {
        if (hasVisitedPackTheme) {
            hasVisitedPackTheme = false
            packThemeViewModel.interactor.packThemeRepository.refetchPackTheme()
        }
    }
}
