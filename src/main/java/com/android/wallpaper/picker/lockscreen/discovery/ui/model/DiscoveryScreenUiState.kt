package com.android.wallpaper.picker.lockscreen.discovery.ui.model

/** UIState for the Discovery screen. */
data class DiscoveryScreenUiState(
    val isLoading: Boolean = false,
    val templates: List<TemplateCardUiModel> = emptyList(),
    val selectedTemplate: TemplateCardUiModel? = null,
    val errorMessage: String? = null,
)
