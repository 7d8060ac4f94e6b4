package com.android.wallpaper.system

import android.content.Context
import android.os.PowerManager

/** Reaches the platform's power service for the battery saver state. */
class PowerManagerImpl(context: Context) {
    private val powerManager = context.getSystemService(PowerManager::class.java)!!

    fun isPowerSaveMode(): Boolean = powerManager.isPowerSaveMode
}
