package com.android.customization.picker.clock.ui.binder

import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.view.adapter.FloatingToolbarTabAdapter
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.FlowCollector

/**
 * A single collector for several flows, where classId decides how each value is read and what
 * target must hold. Id 0 takes a Pair with a ClockPickerViewModel and id 1 an index with a
 * RecyclerView. Id 2 takes a callback with a MaterialSwitch, and any other id a list with a
 * FloatingToolbarTabAdapter. A mismatch throws ClassCastException.
 */
class ClockStyleFlowCollector(private val classId: Byte) : FlowCollector<Any?> {
    /**
     * Must be set before the first emit, because it is cast according to classId.
     */
    var target: Any? = null

    override suspend fun emit(value: Any?) {
        when (classId) {
            0.toByte() -> {
                val (option, tab) = value as Pair<*, *>
                // Refresh the preset clocks whenever the clock style tab is shown
                if (
                    option ==
                        ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
                            .CLOCK && tab == ClockPickerViewModel.Tab.STYLE
                ) {
                    val clockStyleViewUtil = (target as ClockPickerViewModel).clockStyleViewUtil
                    // The cache is cleared before the refresh so the refresh does not reuse old
                    // preset assets.
                    clockStyleViewUtil.presetAssetsCache.clear()
                    clockStyleViewUtil.wallpaperAnalysisHelper.refreshPresetClocksAsync()
                }
            }
            1.toByte() -> {
                val selectedIndex = (value as Number).toInt()
                val recyclerView = target as RecyclerView
                // The scroll is posted so it runs after any pending layout.
                recyclerView.post { recyclerView.scrollToPosition(selectedIndex) }
            }
            2.toByte() -> {
                val checkedChangedListener = value as () -> Unit
                val materialSwitch = target as MaterialSwitch
                // Replaces any earlier listener, and the checked state itself is ignored.
                materialSwitch.setOnCheckedChangeListener { _, _ -> checkedChangedListener() }
            }
            else -> {
                (target as FloatingToolbarTabAdapter).submitList(value as List<*>)
            }
        }
    }
}
