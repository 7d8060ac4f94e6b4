/*
 * Wraps Settings.Secure reads and writes in suspend calls that run on the background dispatcher.
 * It also turns an int setting into a flow by pairing a content observer with an initial read.
 */
package com.android.systemui.shared.settings.data.repository

import android.content.ContentResolver
import android.database.ContentObserver
import android.provider.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** Reads and writes values of the platform's secure settings table. */
class SecureSettingsRepository(
    private val contentResolver: ContentResolver,
    private val backgroundDispatcher: CoroutineDispatcher,
) {
    /** Emits the current value of the setting now and again on each change. */
    fun intSetting(name: String, defaultValue: Int = 0): Flow<Int> =
        callbackFlow {
                // onChange re-reads the setting itself, so each emission is the value stored at
                // the time of the change.
                val observer =
                    object : ContentObserver(null) {
                        override fun onChange(selfChange: Boolean) {
                            trySend(Settings.Secure.getInt(contentResolver, name, defaultValue))
                        }
                    }
                // Passing false watches only this setting's own URI.
                contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(name),
                    false,
                    observer,
                )
                // The initial read gives collectors a value before any change. A missing or
                // non-numeric setting emits defaultValue.
                trySend(Settings.Secure.getInt(contentResolver, name, defaultValue))
                awaitClose { contentResolver.unregisterContentObserver(observer) }
            }
            .flowOn(backgroundDispatcher)

    suspend fun getInt(name: String, defaultValue: Int = 0): Int =
        withContext(backgroundDispatcher) {
            Settings.Secure.getInt(contentResolver, name, defaultValue)
        }

    suspend fun setInt(name: String, value: Int) {
        withContext(backgroundDispatcher) { Settings.Secure.putInt(contentResolver, name, value) }
    }

    /**
     * Null when the setting has never been written.
     */
    suspend fun getString(name: String): String? =
        withContext(backgroundDispatcher) { Settings.Secure.getString(contentResolver, name) }
}
