/*
 * Keeps the dark theme state as a StateFlow seeded from UiModeManagerImpl at construction; the
 * state changes only through setIsDarkMode or refreshIsDarkMode.
 */
package com.android.customization.picker.mode.data.repository

import com.android.wallpaper.system.UiModeManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds whether the dark theme is on, as the ui mode service reports it. */
class DarkModeStateRepository(private val uiModeManager: UiModeManagerImpl) {
    private val _isDarkMode = MutableStateFlow(uiModeManager.isNightModeActivated())
    val isDarkMode: StateFlow<Boolean> = _isDarkMode.asStateFlow()

    fun setIsDarkMode(isDarkMode: Boolean) {
        uiModeManager.setNightModeActivated(isDarkMode)
        // Re-reads the service instead of storing the argument, so the flow shows what actually
        // took effect.
        refreshIsDarkMode()
    }

    fun refreshIsDarkMode() {
        _isDarkMode.value = uiModeManager.isNightModeActivated()
    }
}
