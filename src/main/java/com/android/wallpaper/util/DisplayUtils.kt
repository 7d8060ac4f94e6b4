package com.android.wallpaper.util

import android.content.Context
import android.graphics.Point
import android.view.Display

/** Sizes of the device's built-in displays. */
class DisplayUtils(
    private val appContext: Context,
    private val displaysProvider: DisplaysProvider,
) {
    /** The real sizes of the built-in displays. */
    val internalDisplaySizes: List<Point>
        get() = displaysProvider.getInternalDisplays().map { getRealSize(it) }

    /** The built-in display with the smallest area. */
    fun getSmallerDisplay(): Display =
        displaysProvider.getInternalDisplays().minBy { getRealSize(it).run { x * y } }

    /** The display wallpapers are sized for: the built-in display with the largest area. */
    fun getWallpaperDisplay(): Display =
        displaysProvider.getInternalDisplays().maxBy { getRealSize(it).run { x * y } }

    companion object {
        @JvmStatic
        fun getRealSize(display: Display): Point = Point().also { display.getRealSize(it) }
    }
}
