package com.android.wallpaper.picker.customization.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.ui.viewmodel.BasePreviewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * View model of the launcher screen: its customization options, the previews of the lock and home
 * screens and the screen whose preview is selected, the lock screen first.
 */
class CustomizationPickerViewModel2(
    val customizationOptionsViewModel: CustomizationOptionsViewModel,
    basePreviewViewModelFactory: BasePreviewViewModel.Factory,
) : ViewModel() {
    val basePreviewViewModel = basePreviewViewModelFactory.create(viewModelScope)

    private val _selectedPreviewScreen = MutableStateFlow(Screen.LOCK_SCREEN)
    val selectedPreviewScreen: StateFlow<Screen> = _selectedPreviewScreen.asStateFlow()

    /** The previews take taps while no floating sheet is open. */
    val isPreviewClickable: Flow<Boolean> =
        customizationOptionsViewModel.selectedOption.map { it == null }

    fun selectPreviewScreen(screen: Screen) {
        _selectedPreviewScreen.value = screen
    }
}
