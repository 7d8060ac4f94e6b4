package com.android.wallpaper.picker.clock.ui.util

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.StateFlow

/**
 * An AI clocks preset as the clock list shows it: loading until its thumbnail is read; a tap
 * applies it, and its edit action opens the AI clocks app's editor.
 */
class AiClocksPresetClockViewModel(
    val clockId: String,
    val name: String,
    val thumbnail: Drawable?,
    val isLoading: Boolean,
    val isSelected: StateFlow<Boolean>,
    val onClick: () -> Unit,
    val onEdit: () -> Unit,
)
