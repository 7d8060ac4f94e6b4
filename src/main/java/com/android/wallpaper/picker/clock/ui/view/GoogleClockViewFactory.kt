package com.android.wallpaper.picker.clock.ui.view

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the clock views of the picker's previews; one per activity. [GoogleClockViewFactory_Factory]
 * sets its fields and registers its listener on the clock registry.
 */
class GoogleClockViewFactory : ThemePickerClockViewFactory {
    lateinit var activity: Activity
    lateinit var wallpaperManager: WallpaperManager
    lateinit var registry: ClockRegistry
    lateinit var appContext: Context
    lateinit var resources: Resources
    lateinit var screenSize: Point

    /** The clock controllers made so far, by clock id. */
    lateinit var clockControllers: ConcurrentHashMap<String, ClockController>
    lateinit var clockContext: Context
    lateinit var clockStyleViewUtil: GoogleClockStyleViewUtil
}
