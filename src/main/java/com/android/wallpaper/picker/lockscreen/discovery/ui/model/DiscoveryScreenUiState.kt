package com.android.wallpaper.picker.lockscreen.discovery.ui.model

/** UIState for the Discovery screen. */
data class DiscoveryScreenUiState(
    val isLoading: Boolean,
    val templates: List<*>,
    val selectedTemplate: TemplateCardUiModel?,
    val errorMessage: String? = null,
)
