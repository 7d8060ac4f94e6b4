package com.android.customization.picker.clock.model

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.StateFlow

/**
 * What a clock style option shows: a clock on offer, or an AI clocks preset ([isCustomPreset],
 * one of the group of options that [hasPresets]) with its own selection and edit action, which
 * shows a loading state until its thumbnail is there.
 */
data class ClockStyleModel(
    val thumbnail: Drawable?,
    val isCustomPreset: Boolean = false,
    val isSelected: StateFlow<Boolean>? = null,
    val isLoading: Boolean = false,
    @JvmField val hasPresets: Boolean = false,
    val onEdit: () -> Unit = {},
)
