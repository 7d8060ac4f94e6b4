package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.domain.interactor.AppIconInteractor
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits an apply action when:
 * 1. There is a selected shape, and it doesn't match the currently applied shape, or
 * 2. There is a selected app icon style, and it doesn't match the currently applied one, or
 * 3. There is a selected value changed on app labels, and it doesn't match the currently applied
 *    one
 * Otherwise, emits null.
 */
val AppIconPickerViewModel.iconStyleAndShapeApply: (
    AppIconInteractor,
    Array<Flow<Any?>>,
) -> Flow<(suspend () -> Unit)?>
    get() =
        { interactor, flows ->
            combine(*flows) { selected ->
                val selectedShapeKey = selected[0] as String?
                val shape = selected[1] as OptionItemViewModel2<*>
                // The flows must come in exactly this order: shape key, shape option, selected
                // style, applied style, selected labels, applied labels. Nothing emits until each
                // has emitted once.
                val selectedStyle = selected[2] as IconStyle?
                val appliedStyle = selected[3] as IconStyle?
                val selectedShowAppLabel = selected[4] as Boolean?
                val appliedShowAppLabel = selected[5] as Boolean?

                val hasNewShape = selectedShapeKey != null && selectedShapeKey != shape.key.value
                // A null selection means nothing chosen, so it never counts as a change even when
                // the applied value differs.
                val hasNewStyle = selectedStyle != null && selectedStyle != appliedStyle
                val hasNewAppLabelValue =
                    selectedShowAppLabel != null && selectedShowAppLabel != appliedShowAppLabel

                // Null means nothing to apply, e.g. reselecting the applied style.
                if (!hasNewShape && !hasNewStyle && !hasNewAppLabelValue) {
                    null
                } else {
                    // The flags tell the apply step which parts changed.
                    iconStyleAndShapeOnApply(
                        hasNewShape = hasNewShape,
                        selectedShapeKey = selectedShapeKey,
                        hasNewStyle = hasNewStyle,
                        hasNewAppLabelValue = hasNewAppLabelValue,
                        interactor = interactor,
                        selectedShouldShowAppLabels = selectedShowAppLabel,
                        viewModel = this,
                        iconStyle = selectedStyle,
                    )
                }
            }
        }
