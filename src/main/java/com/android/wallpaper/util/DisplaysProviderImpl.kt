package com.android.wallpaper.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

/** Reads the displays from the DisplayManager. */
class DisplaysProviderImpl : DisplaysProvider {
    lateinit var appContext: Context

    private val displayManager: DisplayManager by lazy {
        appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    override fun getInternalDisplays(): List<Display> =
        displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_ALL_INCLUDING_DISABLED).filter {
            it.type == Display.TYPE_INTERNAL
        }
}
