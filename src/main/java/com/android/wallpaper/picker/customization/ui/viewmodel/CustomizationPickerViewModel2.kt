package com.android.wallpaper.picker.customization.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.android.wallpaper.model.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model of the launcher screen: its customization options and the screen whose preview is
 * selected, the lock screen first.
 */
class CustomizationPickerViewModel2(
    val customizationOptionsViewModel: CustomizationOptionsViewModel,
) : ViewModel() {
    private val _selectedPreviewScreen = MutableStateFlow(Screen.LOCK_SCREEN)
    val selectedPreviewScreen: StateFlow<Screen> = _selectedPreviewScreen.asStateFlow()
}
