/*
 * When invoked, writes the option's value into the view model: the constructor's class id decides
 * whether a shape key or an icon style is overridden.
 */
package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.model.grid.ShapeOptionModel
import com.android.customization.picker.icon.shared.model.IconStyleModel

/**
 * An extension of function `() -> Unit` that updates either the overriding shape key or the
 * overriding icon style in the view model with the value of the given option.
 */
class OptionClickAction(private val classId: Byte) : () -> Unit {

    /**
     * Set this and option before invoking; unset lateinit properties throw.
     */
    lateinit var viewModel: AppIconPickerViewModel
    lateinit var option: Any

    override fun invoke() {
        // 0 selects a shape option, any other id an icon style option
        when (classId.toInt()) {
            // A mismatched option type makes the cast throw.
            0 ->
                viewModel.overridingShapeKey.value = (option as ShapeOptionModel).key
            else ->
                viewModel.overridingIconStyle.value = (option as IconStyleModel).iconStyle
        }
    }
}
