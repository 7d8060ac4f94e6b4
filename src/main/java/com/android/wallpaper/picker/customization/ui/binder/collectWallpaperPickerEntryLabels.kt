/*
 * Collects the view model's flag for showing the suggested photos label, but only while the
 * fragment's view is at least started. Each value goes to a collector holding the label and its
 * container layout.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel
import kotlinx.coroutines.launch

suspend fun collectWallpaperPickerEntryLabels(
    lifecycleOwner: LifecycleOwner,
    viewModel: WallpaperCarouselViewModel,
    suggestedPhotosLabel: TextView,
    container: ConstraintLayout,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // Collection is cancelled below STARTED and restarts with a new collector each time
            // STARTED returns.
            viewModel.shouldShowSuggestedPhotosLabel.collect(
                WallpaperPickerEntryLabelsCollector(suggestedPhotosLabel, container)
            )
        }
    }
}
