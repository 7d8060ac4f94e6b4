/*
 * Each collector of contrast registers its own listener, gets the current level, and removes the
 * listener when collection ends.
 */
package com.android.customization.picker.settings.data.repository

import android.app.UiModeManager
import com.android.wallpaper.system.UiModeManagerImpl
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The contrast level the system applies, as the ui mode service reports it. */
class ColorContrastSectionRepository(private val uiModeManager: UiModeManagerImpl) {
    val contrast: Flow<Float> = callbackFlow {
        val listener = UiModeManager.ContrastChangeListener { trySend(it) }
        // Registering before reading the current level means a change in between still arrives.
        uiModeManager.addContrastChangeListener(Runnable::run, listener)
        trySend(uiModeManager.getContrast())
        awaitClose { uiModeManager.removeContrastChangeListener(listener) }
    }
}
