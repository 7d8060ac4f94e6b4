package com.android.wallpaper.util

import android.view.Display

/** Gives the displays the device has. */
interface DisplaysProvider {
    /** The displays built into the device: one, or two on a foldable. */
    fun getInternalDisplays(): List<Display>
}
