/*
 * Adds one lazy grid cell per thumbnail category, each drawn by ThumbnailCard with the shared view
 * model and a modifier sized to a fixed width and height.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

private class WallpapersScreenContentHorizontalGridLambda(
    private val list: List<ThumbnailsViewModelCategory>,
    private val model: CategoryWallpapersContentViewModel,
    private val modifier: Modifier,
    private val widthDp: Float,
    private val heightDp: Float,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // count is list.size, so an empty list adds no cells and each index from 0 to size - 1
        // reads its own category; the float sizes become dp units, so 120f and 90f give a 120 by
        // 90 dp card.
        p1.items(
            count = list.size,
            itemContent = { index ->
                ThumbnailCard(
                    category = list[index],
                    model = model,
                    modifier = modifier.size(width = widthDp.dp, height = heightDp.dp),
                )
            },
        )
    }
}
