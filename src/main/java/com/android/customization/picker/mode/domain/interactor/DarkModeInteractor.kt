/*
 * Passes the dark theme state and actions straight through to DarkModeRepository. isAvailable is
 * read on each access, but the repository fixed its value at construction.
 */
package com.android.customization.picker.mode.domain.interactor

import com.android.customization.picker.mode.data.repository.DarkModeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DarkModeInteractor(private val repository: DarkModeRepository) {
    val isAvailable: Boolean
        get() = repository.isAvailable

    val isEnabled: Flow<Boolean> = repository.isEnabled
    val isDarkMode: StateFlow<Boolean> = repository.isDarkMode

    fun setIsDarkMode(isDarkMode: Boolean) = repository.setIsDarkMode(isDarkMode)

    fun refreshIsPowerSaveModeActivated() = repository.refreshIsPowerSaveModeActivated()
}
