/*
 * Applies one color to a target view, in a way chosen by a byte given at construction.
 */
package com.android.customization.picker.icon.ui.binder

import android.view.ViewGroup
import android.widget.TextView

class ColorApplier(private val classId: Byte) : (Int) -> Unit {

    lateinit var target: Any

    override operator fun invoke(color: Int) {
        // Ids 0 and 1 treat the target as a ViewGroup and tint its background; any other id sets
        // the TextView's text color.
        when (classId) {
            0.toByte(),
            1.toByte() -> {
                val view = target as ViewGroup
                view.background.setTint(color)
            }
            else -> (target as TextView).setTextColor(color)
        }
    }
}
