package com.android.customization.picker.icon.data.repository

import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.wallpaper.util.PreviewUtils
import kotlinx.coroutines.flow.Flow

/** The app icon styles on offer, the one in force and whether app labels show. */
interface IconStyleRepository {
    /** Reaches the launcher's customization provider; null when there is none. */
    val previewUtilsFlow: Flow<PreviewUtils?>
    val shouldShowAppLabels: Flow<Boolean?>
    val isCustomizationAvailable: Flow<Boolean>
    val isThemedIconActivated: Flow<Boolean>
    val selectedIconStyle: Flow<IconStyle>
    val iconStyleModels: Flow<List<IconStyleModel>>

    suspend fun setShouldShowAppLabels(shouldShowAppLabels: Boolean)

    /** Returns whether the launcher took the style. */
    suspend fun setIconStyle(style: IconStyle): Boolean

    suspend fun getIconStyleForLogging(): Int
}
