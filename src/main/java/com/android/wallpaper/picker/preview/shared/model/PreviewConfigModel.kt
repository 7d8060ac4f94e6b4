package com.android.wallpaper.picker.preview.shared.model

class PreviewConfigModel {
    /** Represents the model for an option group */
    data class OptionGroup(
        val groupOption: Option,
        val options: @JvmSuppressWildcards() List<Option>,
        val selectedIndex: Int
    )
}
