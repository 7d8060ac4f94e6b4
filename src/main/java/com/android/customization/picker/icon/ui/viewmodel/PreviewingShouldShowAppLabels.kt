package com.android.customization.picker.icon.ui.viewmodel

/** Uses the selected value when it is not null, otherwise the current one. */
val previewingShouldShowAppLabels: suspend (Boolean?, Boolean) -> Boolean
    get() = { selected, current ->
        selected ?: current
    }
