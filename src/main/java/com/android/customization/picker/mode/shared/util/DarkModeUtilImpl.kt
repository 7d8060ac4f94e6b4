package com.android.customization.picker.mode.shared.util

import android.app.UiModeManager
import android.content.Context

/** Tells whether this device lets the dark theme be switched. */
class DarkModeUtilImpl(private val context: Context) {
    fun isAvailable(): Boolean = context.getSystemService(UiModeManager::class.java) != null
}
