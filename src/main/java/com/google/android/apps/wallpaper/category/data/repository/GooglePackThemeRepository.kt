/*
 * Holds the latest pack theme data in a state flow and refreshes it from the pack API client. A
 * failed fetch is logged and leaves the previous value in place.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.Context
import android.util.Log
import com.android.customization.packtheme.data.PackThemeData
import com.google.android.apps.wallpaper.category.client.PackApiClient
import com.google.android.apps.wallpaper.category.client.getPackSeedingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GooglePackThemeRepository {
    lateinit var _packThemeData: MutableStateFlow<PackThemeData>

    suspend fun fetchPackThemeData() {
        try {
            val newPackThemeData = packApiClient.getPackSeedingData()
            _packThemeData.value = newPackThemeData
        } catch (e: Exception) {
            Log.e(GooglePackThemeRepository::class.simpleName, "Error fetching pack theme data", e)
        }
    }

    /**
     * Returns at once, because the fetch runs on the background scope, so callers see the new
     * value only through the state flow.
     */
    fun refetchPackTheme() {
        backgroundScope.launch { fetchPackThemeData() }
    }

    lateinit var packApiClient: PackApiClient
    lateinit var backgroundScope: CoroutineScope
    lateinit var context: Context
}
