/*
 * Holds the navigation callbacks that a screen assigns and that NavigationEvent.handle calls. Each
 * property is lateinit, so it must be set before any event reaches it, or reading it throws.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.content.Intent
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel

/** The navigation callbacks of a screen, which a [NavigationEvent][com.android.wallpaper.picker.customization.ui.viewmodel.NavigationEvent] runs. */
class NavigationEventHandler {
    lateinit var navigateToWallpaperCollectionScreen: (category: CategoryModel) -> Unit
    /**
     * NavigationEvent.handle passes only the wallpaper here and drops the event's category type
     * and entry point.
     */
    lateinit var navigateToPreviewScreen: (wallpaper: WallpaperModel) -> Unit
    lateinit var navigateToExtendedWallpaperEffects: () -> Unit
    lateinit var navigateToPackThemeActivity: () -> Unit
    lateinit var navigateToIntent: (intent: Intent?) -> Unit
    lateinit var navigateToIconStyle: () -> Unit
    lateinit var navigateToClockEditor: () -> Unit
}
