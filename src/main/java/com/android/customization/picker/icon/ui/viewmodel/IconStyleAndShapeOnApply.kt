package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.domain.interactor.AppIconInteractor
import com.android.customization.picker.icon.shared.model.IconStyle

/**
 * The apply action of the app icon sheet: writes what changed (shape, icon style, app labels)
 * through [interactor], then drops the sheet's overrides, as the applied values now hold them.
 */
fun iconStyleAndShapeOnApply(
    hasNewShape: Boolean,
    selectedShapeKey: String?,
    hasNewStyle: Boolean,
    hasNewAppLabelValue: Boolean,
    interactor: AppIconInteractor,
    selectedShouldShowAppLabels: Boolean?,
    viewModel: AppIconPickerViewModel,
    iconStyle: IconStyle?,
): suspend () -> Unit = {
    if (hasNewShape && selectedShapeKey != null) interactor.applyShape(selectedShapeKey)
    if (hasNewStyle && iconStyle != null) interactor.applyIconStyle(iconStyle)
    if (hasNewAppLabelValue && selectedShouldShowAppLabels != null) {
        interactor.applyShouldShowAppLabels(selectedShouldShowAppLabels)
    }
    viewModel.overridingShapeKey.value = null
    viewModel.overridingIconStyle.value = null
    viewModel.overridingShouldShowAppLabels.value = null
}
