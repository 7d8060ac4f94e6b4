/*
 * Keeps one category with its view model, modifier and title flag so ThumbnailCard can be drawn
 * for it from a composable call with no arguments.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

private class WallpapersScreenContentThumbnailCardLambda(
    private val category: ThumbnailsViewModelCategory,
    private val model: CategoryWallpapersContentViewModel,
    private val modifier: Modifier,
    private val showTitle: Boolean,
) {
    @Composable
    operator fun invoke() {
        // showTitle is passed on to ThumbnailCard as given; no other card options are set here.
        ThumbnailCard(
            category = category,
            model = model,
            modifier = modifier,
            showTitle = showTitle,
        )
    }
}
