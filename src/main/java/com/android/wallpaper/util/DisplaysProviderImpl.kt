package com.android.wallpaper.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

/**
 * Reads the displays from the DisplayManager. The built-in ones are the default display and any
 * other internal display, such as a foldable's second screen.
 */
class DisplaysProviderImpl : DisplaysProvider {
    lateinit var appContext: Context

    private val displayManager: DisplayManager by lazy {
        appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    override fun getInternalDisplays(): List<Display> =
        displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_ALL_INCLUDING_DISABLED).filter {
            it.displayId == Display.DEFAULT_DISPLAY || it.type == Display.TYPE_INTERNAL
        }
}
