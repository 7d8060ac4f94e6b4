/*
 * Publishes whether options should show a new label, read once from the wallpaper preferences when
 * the repository is constructed.
 */
package com.android.wallpaper.customization.data.repository

import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Provides access to the status of the ThemePicker customization options. */
class ThemePickerCustomizationOptionsRepository
@Inject
constructor(
    private val preferences: DefaultGoogleWallpaperPreferences,
) {
    // True only while no custom option is selected; this class never updates the value afterwards.
    private val _showNewLabelOptions: MutableStateFlow<Boolean> =
        MutableStateFlow(!preferences.isAnyCustomOptionSelected())
    val showNewLabelOptions: Flow<Boolean> = _showNewLabelOptions.asStateFlow()
}
