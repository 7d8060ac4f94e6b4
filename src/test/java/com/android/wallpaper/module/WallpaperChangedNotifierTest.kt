/*
 * Checks that the notifier returned by getInstance calls a registered listener once per change,
 * and stops calling it once it is unregistered.
 */
package com.android.wallpaper.module

import org.junit.Assert.assertEquals
import org.junit.Test

class WallpaperChangedNotifierTest {
    @Test
    fun registeredListenersAreToldOfAChange() {
        val notifier = WallpaperChangedNotifier.getInstance()
        var told = 0
        val listener = WallpaperChangedNotifier.Listener { told++ }
        notifier.registerListener(listener)
        WallpaperChangedNotifier.getInstance().notifyWallpaperChanged()
        notifier.unregisterListener(listener)
        notifier.notifyWallpaperChanged()
        assertEquals(1, told)
    }
}
