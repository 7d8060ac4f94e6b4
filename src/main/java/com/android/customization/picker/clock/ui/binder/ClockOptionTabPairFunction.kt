/*
 * Combiner that pairs the selected customization option with the clock tab, so the sheet binder's
 * collector with id 0 can check both together. It keeps no state, so one shared instance serves
 * every combine call.
 */
package com.android.customization.picker.clock.ui.binder

import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil

object ClockOptionTabPairFunction :
    suspend (CustomizationOptionUtil.CustomizationOption, ClockPickerViewModel.Tab) -> Pair<
            CustomizationOptionUtil.CustomizationOption,
            ClockPickerViewModel.Tab,
        > {
    override suspend fun invoke(
        a: CustomizationOptionUtil.CustomizationOption,
        b: ClockPickerViewModel.Tab,
    ): Pair<CustomizationOptionUtil.CustomizationOption, ClockPickerViewModel.Tab> = a to b
}
