package com.android.wallpaper.picker.customization.ui.viewmodel

import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import kotlinx.coroutines.flow.StateFlow

/** The state of the picker's customization options screen, which its binders read. */
interface CustomizationOptionsViewModel {
    /** The option whose floating sheet shows, or null when no sheet is open. */
    val selectedOption: StateFlow<CustomizationOptionUtil.CustomizationOption?>

    /** Opens the sheet of [option]; null closes the open sheet. */
    fun selectOption(option: CustomizationOptionUtil.CustomizationOption?)
}
