package com.android.wallpaper.picker.preview.data.repository

import com.android.wallpaper.picker.data.WallpaperModel
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The wallpaper in preview, and whether the preview tooltips have been shown. */
class WallpaperPreviewRepository {
    lateinit var preferences: DefaultGoogleWallpaperPreferences
    lateinit var _wallpaperModel: MutableStateFlow<WallpaperModel?>
    lateinit var wallpaperModel: StateFlow<WallpaperModel?>
    lateinit var _hasSmallPreviewTooltipBeenShown: MutableStateFlow<Boolean>
    lateinit var hasSmallPreviewTooltipBeenShown: StateFlow<Boolean>
    lateinit var _hasFullPreviewTooltipBeenShown: MutableStateFlow<Boolean>
    lateinit var hasFullPreviewTooltipBeenShown: StateFlow<Boolean>

    /** Records that the small preview's tooltip was shown, for this and later sessions. */
    fun hideSmallPreviewTooltip() {
        preferences.sharedPrefs.edit().putBoolean(SMALL_TOOLTIP_KEY, true).apply()
        _hasSmallPreviewTooltipBeenShown.value = true
    }

    /** Records that the full preview's tooltip was shown, for this and later sessions. */
    fun hideFullPreviewTooltip() {
        preferences.sharedPrefs.edit().putBoolean(FULL_TOOLTIP_KEY, true).apply()
        _hasFullPreviewTooltipBeenShown.value = true
    }

    private companion object {
        const val SMALL_TOOLTIP_KEY = "has_small_preview_tooltip_been_shown"
        const val FULL_TOOLTIP_KEY = "has_full_preview_tooltip_been_shown"
    }
}
