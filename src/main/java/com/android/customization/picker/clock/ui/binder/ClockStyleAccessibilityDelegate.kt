/*
 * Accessibility delegate set on each clock style option. Every option gets a button role
 * description. Only when AI clocks are enabled and the option is a custom preset are its actions
 * adjusted: an unselected preset gets a labeled click for selecting, a selected one loses its
 * click and clickability, and both get a labeled long click for editing. Selection is read when
 * the node info is built.
 */
package com.android.customization.picker.clock.ui.binder

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.android.customization.picker.clock.model.ClockStyleModel
import com.google.android.apps.wallpaper.R

class ClockStyleAccessibilityDelegate(
    private val isAiClocksEnabled: Boolean,
    private val styleModel: ClockStyleModel,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val compatInfo = AccessibilityNodeInfoCompat.wrap(info)

        // The role description goes into the node's extras for every option, preset or not.
        info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", "button")

        if (isAiClocksEnabled && styleModel.isCustomPreset) {
            // Either flag counts as selected. For example, host.isSelected false with a model
            // value of true still removes the click.
            if (!host.isSelected && styleModel.isSelected?.value != true) {
                compatInfo.addAction(
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        host.context.getString(R.string.select_clock_label),
                    )
                )
            } else {
                // A selected preset is not clickable; it can only be edited
                val clickActionCompat = AccessibilityActionCompat.ACTION_CLICK

                compatInfo.removeAction(clickActionCompat)
                info.isClickable = false
            }

            compatInfo.addAction(
                AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_LONG_CLICK,
                    host.context.getString(R.string.edit_clock_preset_label),
                )
            )
        }
    }
}
