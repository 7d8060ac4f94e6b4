/*
 * Keeps the wallpaper picker entry's buttons pointing at the wallpaper categories screen for the
 * currently selected preview screen. While the lifecycle is at least STARTED, each screen emitted
 * by the view model rewires the click listeners, so a click uses the latest screen.
 */
package com.android.wallpaper.picker.customization.ui.binder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2

/**
 * Suspends until the lifecycle is destroyed, because repeatOnLifecycle returns only then. It must
 * therefore be launched in its own coroutine.
 */
public suspend fun bindWallpaperPickerEntry(
    lifecycleOwner: LifecycleOwner,
    viewModel: CustomizationPickerViewModel2,
    view: WallpaperPickerEntry,
    expandPrimaryHeader: (Screen) -> Unit,
    navigateToWallpaperCategoriesScreen: (Screen) -> Unit,
) {
    /*
     * While the [lifecycleOwner] is started, collect selected preview screen and set the entry's onClickListeners
     */
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each new screen replaces the earlier listeners rather than adding to them.
        viewModel.selectedPreviewScreen.collect { screen ->
            view.collapsedButton.setOnClickListener {
                // Navigate to wallpaper categories
                navigateToWallpaperCategoriesScreen(screen)
            }

            // This button may be absent. In that case only the collapsed button is wired.
            view.moreWallpapersButton?.let {
                it.setOnClickListener {
                    // Navigate to wallpaper categories
                    navigateToWallpaperCategoriesScreen(screen)
                }
            }
        }
    }
}
