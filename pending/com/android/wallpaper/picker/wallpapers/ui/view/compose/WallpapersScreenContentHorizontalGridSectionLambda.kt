/*
 * Holds the list, view model, padding and modifier for a horizontal grid section and draws
 * HorizontalGridSection with them when invoked.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

private class WallpapersScreenContentHorizontalGridSectionLambda(
    private val list: List<ThumbnailsViewModelCategory>,
    private val model: CategoryWallpapersContentViewModel,
    private val paddingValues: PaddingValues,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        HorizontalGridSection(
            list = list,
            model = model,
            paddingValues = paddingValues,
            modifier = modifier,
        )
    }
}
