/*
 * Combiner for the sheet binder's height collector. It packs the heights, the selected tab and the
 * active flag into a Triple, so the three combined flows reach one collect block that destructures
 * them. It keeps no state, so one instance serves every call.
 */
package com.android.customization.picker.clock.ui.binder

import com.android.customization.picker.clock.ui.viewmodel.ClockFloatingSheetHeightsViewModel
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel

object ClockHeightsTripleFunction :
    suspend (ClockFloatingSheetHeightsViewModel, ClockPickerViewModel.Tab, Boolean) -> Triple<
            ClockFloatingSheetHeightsViewModel,
            ClockPickerViewModel.Tab,
            Boolean,
        > {
    override suspend fun invoke(
        a: ClockFloatingSheetHeightsViewModel,
        b: ClockPickerViewModel.Tab,
        c: Boolean,
    ): Triple<ClockFloatingSheetHeightsViewModel, ClockPickerViewModel.Tab, Boolean> =
        Triple(a, b, c)
}
