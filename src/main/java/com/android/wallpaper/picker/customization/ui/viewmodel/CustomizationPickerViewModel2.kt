package com.android.wallpaper.picker.customization.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.ui.viewmodel.BasePreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * View model of the launcher screen: its customization options, the previews of the lock and home
 * screens, the screen whose preview is selected (the lock screen first) and the wallpaper carousels.
 */
class CustomizationPickerViewModel2(
    val customizationOptionsViewModel: CustomizationOptionsViewModel,
    basePreviewViewModelFactory: BasePreviewViewModel.Factory,
    wallpaperCarouselViewModelFactory: (CoroutineScope) -> WallpaperCarouselViewModel,
) : ViewModel() {
    val basePreviewViewModel = basePreviewViewModelFactory.create(viewModelScope)

    /** The wallpaper carousel of each screen's wallpapers entry, each leading from its own taps. */
    private val wallpaperCarouselViewModels =
        Screen.entries.associateWith { wallpaperCarouselViewModelFactory(viewModelScope) }

    fun wallpaperCarouselViewModel(screen: Screen): WallpaperCarouselViewModel =
        wallpaperCarouselViewModels.getValue(screen)

    private val _selectedPreviewScreen = MutableStateFlow(Screen.LOCK_SCREEN)
    val selectedPreviewScreen: StateFlow<Screen> = _selectedPreviewScreen.asStateFlow()

    /** The previews take taps while no floating sheet is open. */
    val isPreviewClickable: Flow<Boolean> =
        customizationOptionsViewModel.selectedOption.map { it == null }

    fun selectPreviewScreen(screen: Screen) {
        _selectedPreviewScreen.value = screen
    }
}
