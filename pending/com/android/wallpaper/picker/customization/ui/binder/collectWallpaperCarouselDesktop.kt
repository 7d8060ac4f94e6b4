/*
 * Keeps a desktop wallpaper carousel view in step with the view model's carousel items. It
 * collects them only while the fragment's view lifecycle is at least started, and hands each
 * emission to a collector built from the entry view, carousel view, view model, time util and
 * logger.
 */
package com.android.wallpaper.picker.customization.ui.binder

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentViewLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import kotlinx.coroutines.launch

suspend fun collectWallpaperCarouselDesktop(
    lifecycleOwner: FragmentViewLifecycleOwner,
    viewModel: WallpaperCarouselViewModel,
    wallpaperPickerEntryView: WallpaperPickerEntry,
    wallpaperCarouselDesktop: ComposeView,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    userEventLogger: ThemesUserEventLogger,
) {
    // Suspends the caller until the lifecycle is destroyed. The block runs each time the state
    // reaches STARTED and is cancelled when it drops below, so items are not collected while the
    // view is stopped.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // A new collector is built on every restart, so nothing it holds carries over between
            // started periods.
            viewModel.wallpaperCarouselItems.collect(
                WallpaperCarouselDesktopCollector(
                    wallpaperPickerEntryView = wallpaperPickerEntryView,
                    wallpaperCarouselDesktop = wallpaperCarouselDesktop,
                    viewModel = viewModel,
                    curatedPhotosTimeUtil = curatedPhotosTimeUtil,
                    userEventLogger = userEventLogger,
                )
            )
        }
    }
}
