package com.android.customization.picker.mode.data.repository

import com.android.customization.picker.mode.shared.util.DarkModeUtilImpl
import com.android.wallpaper.system.PowerManagerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * The dark theme switch: it can be used only where the device offers it and while battery saver,
 * which forces the dark theme, is off.
 */
class DarkModeRepository(
    darkModeUtil: DarkModeUtilImpl,
    private val darkModeStateRepository: DarkModeStateRepository,
    private val powerManager: PowerManagerImpl,
) {
    val isAvailable: Boolean = darkModeUtil.isAvailable()

    private val isPowerSaveMode = MutableStateFlow(powerManager.isPowerSaveMode())
    val isEnabled: Flow<Boolean> = flow { isPowerSaveMode.collect(DarkModeCollector(this)) }

    val isDarkMode: StateFlow<Boolean> = darkModeStateRepository.isDarkMode

    fun setIsDarkMode(isDarkMode: Boolean) {
        darkModeStateRepository.setIsDarkMode(isDarkMode)
    }

    fun refreshIsPowerSaveModeActivated() {
        isPowerSaveMode.value = powerManager.isPowerSaveMode()
    }
}
