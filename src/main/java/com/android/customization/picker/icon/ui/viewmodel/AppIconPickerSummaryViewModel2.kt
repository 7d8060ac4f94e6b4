package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text

/** What the App icons entry shows: its summary, and the icon drawn in the previewed shape and style. */
data class AppIconPickerSummaryViewModel2(
    val description: Text,
    val iconShape: ShapeIconViewModel,
    val iconStyleModel: IconStyleModel?,
)
