package com.android.customization.picker.clock.shared.model

/** A lock screen clock on offer, whether it is the chosen one, and the color chosen for it. */
data class ClockMetadataModel(
    val clockId: String,
    val name: String,
    val isSelected: Boolean,
    val selectedColorId: String?,
    val colorToneProgress: Int,
    val seedColor: Int?,
)
