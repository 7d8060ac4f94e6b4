/*
 * Dispatches each navigation event to one of seven callbacks that the owner assigns before
 * collection starts. The collector holds no state of its own besides those callbacks. Some
 * branches forward data taken from the event. Others pass fixed values that the event does not
 * supply: a category type, an icon style, a screen or an int.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.content.Intent
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.customization.ui.viewmodel.NavigationEvent
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import kotlinx.coroutines.flow.FlowCollector

/** Routes each [NavigationEvent] to the matching navigation callback. */
public class WallpaperPickerEntryNavigationCollector : FlowCollector<NavigationEvent> {
    /**
     * Each callback is lateinit, so it must be assigned before an event of its kind is emitted.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    public lateinit var navigateToWallpaperCollectionScreen: (TileViewModel, CategoryType) -> Unit
    public lateinit var navigateToPreviewScreen:
        (WallpaperModel, Int) -> Unit
    public lateinit var navigateToExtendedWallpaperEffects:
        (String, Int) -> Unit
    public lateinit var navigateToPackThemeActivity:
        (Intent) -> Unit
    public lateinit var navigateToIconStyle: (GoogleIconStyle) -> Unit
    public lateinit var navigateToIntent: (WallpaperModel, Int) -> Unit
    public lateinit var navigateToClockEditor: (Screen) -> Unit

    /**
     * Invokes exactly one callback per event, synchronously, without suspending.
     */
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            is NavigationEvent.NavigateToWallpaperCollection -> {
                // The category type is always CreativeCategories, whatever the event carries.
                navigateToWallpaperCollectionScreen(value.categoryModel, CategoryType.CreativeCategories)
            }
            is NavigationEvent.NavigateToPreviewScreen -> {
                navigateToPreviewScreen(value.wallpaperModel, value.entryPoint)
            }
            is NavigationEvent.NavigateToExtendedWallpaperEffects -> {
                navigateToExtendedWallpaperEffects(
                    value.defaultSelectedEffect,
                    value.setWallpaperEntryPoint
                )
            }
            is NavigationEvent.NavigateToPackTheme -> {
                navigateToPackThemeActivity(value.intent)
            }
            is NavigationEvent.NavigateToIntent -> {
                // Only the wallpaper model comes from the event. The int argument is always 10.
                navigateToIntent(value.wallpaperModel, 10)
            }
            is NavigationEvent.NavigateToIconStyle -> {
                // The event's contents are not read, and the style is always CREATE.
                navigateToIconStyle(GoogleIconStyle.CREATE)
            }
            is NavigationEvent.NavigateToClockEditor -> {
                // Clocks are edited on the lock screen.
                navigateToClockEditor(Screen.LOCK_SCREEN)
            }
        }
    }
}
