/*
 * Maps each availability value to a list of preset clock view models, and emits an empty list
 * while clocks are unavailable.
 */
package com.android.wallpaper.picker.clock.ui.util

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

fun Flow<Boolean>.getPresetClockViewModelsFlow(
    util: GoogleClockStyleViewUtil,
    context: Context,
    requestNavigation: (CustomizationDestination) -> Unit,
): Flow<List<AiClocksPresetClockViewModel>> {
    // flatMapLatest cancels the previous inner flow on each new value, so a false value stops
    // collecting preset clocks.
    return this.flatMapLatest { isAvailable ->
        if (isAvailable) {
            util.wallpaperAnalysisHelper.refreshPresetClocksAsync()
            util.wallpaperAnalysisHelper.presetClocksFlow.presetClockViewModels(
                context,
                util,
                requestNavigation,
            )
        } else {
            flowOf(emptyList())
        }
    }
}
