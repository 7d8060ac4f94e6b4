/*
 * Wraps the platform UiModeManager, looked up once at construction, to read contrast, add or
 * remove contrast listeners, and read or switch night mode.
 */
package com.android.wallpaper.system

import android.app.UiModeManager
import android.content.Context
import java.util.concurrent.Executor

/** Reaches the platform's ui mode service for the night mode and contrast settings. */
class UiModeManagerImpl(context: Context) {
    private val uiModeManager = context.getSystemService(UiModeManager::class.java)!!

    fun getContrast(): Float = uiModeManager.contrast

    fun addContrastChangeListener(executor: Executor, listener: UiModeManager.ContrastChangeListener) {
        uiModeManager.addContrastChangeListener(executor, listener)
    }

    fun removeContrastChangeListener(listener: UiModeManager.ContrastChangeListener) {
        uiModeManager.removeContrastChangeListener(listener)
    }

    /**
     * Only MODE_NIGHT_YES counts; automatic or custom night modes read as false.
     */
    fun isNightModeActivated(): Boolean = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES

    /**
     * Writes yes or no outright, so an automatic night mode is replaced.
     */
    fun setNightModeActivated(active: Boolean) {
        uiModeManager.nightMode =
            if (active) UiModeManager.MODE_NIGHT_YES else UiModeManager.MODE_NIGHT_NO
    }
}
