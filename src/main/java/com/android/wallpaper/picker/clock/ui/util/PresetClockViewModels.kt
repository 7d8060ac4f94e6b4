package com.android.wallpaper.picker.clock.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.wallpaper.util.PresetClockData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The clock id under which the lock screen shows an AI clocks preset. */
private const val PRESET_CLOCK_ID = "DIGITAL_CLOCK_ATLAS"

/**
 * The presets as the clock list shows them, again whenever the lock screen's clock changes: first
 * loading, then with the thumbnails read from their URIs. The preset on the lock screen is the
 * selected one.
 */
fun Flow<List<PresetClockData>>.presetClockViewModels(
    context: Context,
    util: GoogleClockStyleViewUtil,
    requestNavigation: (CustomizationDestination) -> Unit,
): Flow<List<AiClocksPresetClockViewModel>> {
    val registry = util.registry
    val clockChanges = callbackFlow {
        val listener =
            object : ClockRegistry.ClockChangeListener {
                override fun onCurrentClockChanged() {
                    trySend(Unit)
                }
            }
        registry.registerClockChangeListener(listener)
        trySend(Unit)
        awaitClose { registry.unregisterClockChangeListener(listener) }
    }
    return combine(this, clockChanges) { presets, _ -> presets }
        .transformLatest { presets ->
            val selectedId =
                registry.settings
                    ?.takeIf { it.clockId == PRESET_CLOCK_ID }
                    ?.let { JSONObject(it.metadata).optString("presetId") }
            fun viewModels(thumbnails: List<Drawable?>?) =
                presets.mapIndexed { index, preset ->
                    AiClocksPresetClockViewModel(
                        clockId = preset.clockId,
                        name = preset.name,
                        thumbnail = thumbnails?.get(index),
                        isLoading = thumbnails == null,
                        isSelected = MutableStateFlow(preset.clockId == selectedId),
                        onClick = {
                            util.wallpaperAnalysisHelper.backgroundScope.launch {
                                applyPresetClock(context, preset.clockId, util)
                            }
                        },
                        onEdit = { requestNavigation(CustomizationDestination.CLOCK_EDITOR) },
                    )
                }
            emit(viewModels(null))
            emit(viewModels(withContext(Dispatchers.IO) { presets.map { loadThumbnail(context, it.thumbnailUri) } }))
        }
}

/** The thumbnail at [uri], or null when it cannot be read. */
private fun loadThumbnail(context: Context, uri: String): Drawable? =
    try {
        context.contentResolver.openInputStream(Uri.parse(uri))?.use { Drawable.createFromStream(it, uri) }
    } catch (e: Exception) {
        null
    }
