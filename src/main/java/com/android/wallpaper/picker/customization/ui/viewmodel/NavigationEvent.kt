package com.android.wallpaper.picker.customization.ui.viewmodel

import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.customization.ui.binder.NavigationEventHandler
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle

/** Where a tile of the picker leads. */
sealed interface NavigationEvent {
    /** The wallpaper effects app, at the given effect if any. */
    data class NavigateToExtendedWallpaperEffects(val entryPoint: String?, val defaultLoadCount: Int) :
        NavigationEvent

    /** The icon style screen, at the given style. */
    data class NavigateToIconStyle(val startDestinationArg: GoogleIconStyle) : NavigationEvent

    /** The wallpapers of a collection. */
    data class NavigateToWallpaperCollection(val categoryModel: CategoryModel) : NavigationEvent

    /** The preview of a wallpaper of a category of the given type. */
    data class NavigateToPreviewScreen(
        val wallpaperModel: WallpaperModel,
        val categoryType: CategoryType,
        val entryPoint: Int,
    ) : NavigationEvent

    /** Runs the callback of [handler] that leads where this event does. */
    fun handle(handler: NavigationEventHandler) =
        when (this) {
            is NavigateToExtendedWallpaperEffects -> handler.navigateToExtendedWallpaperEffects()
            is NavigateToIconStyle -> handler.navigateToIconStyle()
            is NavigateToWallpaperCollection -> handler.navigateToWallpaperCollectionScreen(categoryModel)
            is NavigateToPreviewScreen -> handler.navigateToPreviewScreen(wallpaperModel)
        }
}
