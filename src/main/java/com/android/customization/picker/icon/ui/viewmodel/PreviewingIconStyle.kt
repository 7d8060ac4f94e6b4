package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.shared.model.IconStyle

/**
 * Takes the icon style and the currently selected one, and returns whichever one is being
 * previewed.
 */
val previewingIconStyle: suspend (IconStyle?, IconStyle?) -> IconStyle?
    get() = { current, selected -> if (selected == null) current else selected }
