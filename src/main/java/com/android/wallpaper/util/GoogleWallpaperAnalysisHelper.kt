package com.android.wallpaper.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "GoogleWallpaperAnalysisHelper"

/**
 * Every lateinit field must be assigned before a method runs, or access throws
 * UninitializedPropertyAccessException.
 */
class GoogleWallpaperAnalysisHelper {
    lateinit var _presetClocksFlow: MutableStateFlow<List<PresetClockData>>
    lateinit var aiClocksAvailabilityMonitor: AiClocksAvailabilityMonitor
    lateinit var appContext: Context
    lateinit var backgroundScope: CoroutineScope
    lateinit var presetClocksFlow: StateFlow<List<PresetClockData>>

    /**
     * Suspends and fetches the list of preset clocks from the AI Clocks provider. Returns an empty
     * list when AI clocks are unavailable or the provider call fails. The provider is queried
     * through the 'call' API so that a [RemoteException] from the remote process can be handled
     * explicitly.
     */
    suspend fun fetchPresetClocks(): List<PresetClockData> =
        withContext(Dispatchers.IO) {
            // Only the first availability value is read, so the call never waits for availability
            // to change later.
            if (!aiClocksAvailabilityMonitor.isAvailable.first()) {
                return@withContext emptyList()
            }

            try {
                val response: Bundle? =
                    appContext.contentResolver.call(
                        Uri.parse("content://com.google.android.apps.aiclocks.provider"),
                        "getPresetClocks",
                        null,
                        null,
                    )

                // A null response or a missing "success" key counts as failure and gives an empty
                // list.
                if (response != null && response.getBoolean("success", false)) {
                    // A missing preset field becomes an empty string, and a missing list gives an
                    // empty result.
                    response.getParcelableArrayList<Bundle>("presets_list")?.map { bundle ->
                        PresetClockData(
                            bundle.getString("clock_id", ""),
                            bundle.getString("clock_name", ""),
                            bundle.getString("thumbnail_uri", ""),
                            bundle.getString("metadata_uri", ""),
                        )
                    }
                        ?: emptyList()
                } else {
                    emptyList()
                }
            } catch (e: RemoteException) {
                // A crash or timeout in the provider process is reported here and does not
                // propagate.
                Log.e(
                    TAG,
                    "ContentProvider process crashed or timed out",
                    e,
                )
                emptyList()
            } catch (e: SecurityException) {
                Log.e(TAG, "App lacks permission to access AI Clocks Provider", e)
                emptyList()
            } catch (e: Exception) {
                // The general catch comes last, so the specific catches above log their own
                // messages first.
                Log.e(TAG, "Failed to fetch preset clocks from AI Clocks Provider", e)
                emptyList()
            }
        }

    /**
     * Calls on the same instance run one at a time. The fetch runs in the background scope and
     * publishes its result to presetClocksFlow.
     */
    @Synchronized
    fun refreshPresetClocksAsync() {
        backgroundScope.launch { _presetClocksFlow.value = fetchPresetClocks() }
    }
}
