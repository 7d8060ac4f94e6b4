package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel

/**
 * Takes the previewing icon style, see [previewingIconStyle], and returns the model of that
 * icon style.
 */
val previewingIconStyleModel: suspend (IconStyle, List<IconStyleModel>) -> IconStyleModel?
    get() = { style, list ->
        list.firstOrNull { it.iconStyle == style }
    }
