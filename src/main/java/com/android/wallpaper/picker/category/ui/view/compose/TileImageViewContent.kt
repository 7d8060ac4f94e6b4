/*
 * Wraps TileImageView as a composable lambda that renders the stored tile model with the given
 * modifier, for use in any content slot expecting a () -> Unit.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel

/**
 * Displays the image view of a tile.
 */
class TileImageViewContent(
    private val model: TileViewModel,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileImageView(
            model = model,
            modifier = modifier
        )
    }
}
