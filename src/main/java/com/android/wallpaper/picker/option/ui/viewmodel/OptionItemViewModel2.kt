package com.android.wallpaper.picker.option.ui.viewmodel

import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * One option of a picker's option list: its key, what it shows ([payload] and [text]), whether it
 * is selected, and what a tap does (null while a tap would change nothing).
 */
class OptionItemViewModel2<T>(
    @JvmField val key: StateFlow<String>,
    @JvmField val payload: T?,
    val text: Text,
    val isSelected: StateFlow<Boolean>,
    val onClicked: Flow<(() -> Unit)?>,
)
