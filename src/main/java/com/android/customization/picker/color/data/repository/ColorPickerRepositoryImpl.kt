package com.android.customization.picker.color.data.repository

import android.app.WallpaperManager
import android.content.Context
import com.android.customization.model.color.ColorCustomizationManager
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The system color choices, from the wallpapers' colors and the preset bundles, and the one in
 * force, read again after each change that this app makes.
 */
class ColorPickerRepositoryImpl(
    appContext: Context,
    private val colorManager: ColorCustomizationManager,
    private val colorProvider: ColorProvider,
) {
    private val wallpaperManager = WallpaperManager.getInstance(appContext)
    private val changes = MutableStateFlow(0)

    val colorOptions: Flow<List<ColorOption>> =
        changes
            .map {
                colorProvider.fetch(
                    wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM),
                    wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_LOCK),
                )
            }
            .flowOn(Dispatchers.IO)

    val selectedColorOption: Flow<ColorOption?> =
        changes.map { colorManager.getCurrentColorOption() }.flowOn(Dispatchers.IO)

    suspend fun select(colorOption: ColorOption) {
        withContext(Dispatchers.IO) { colorManager.apply(colorOption) }
        changes.value++
    }
}
