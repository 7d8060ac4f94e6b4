/*
 * Draws the inside of a wallpaper thumbnail card: the image fills a box, an optional title is laid
 * over it, and a badge marks a downloadable or applied wallpaper. showTitle decides whether a
 * title appears at all, and model.isCollapsableSectionUi picks between a centered pill and a plain
 * bottom-left label. showEditButton adds an edit button, but only on an applied card that is not
 * downloadable.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.google.android.apps.wallpaper.R

private class WallpapersScreenContentThumbnailCardContent(
    private val category: ThumbnailsViewModelCategory,
    private val showTitle: Boolean,
    private val model: CategoryWallpapersContentViewModel,
    private val showEditButton: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Box children stack in call order, so the title, button and badges drawn after the image
        // sit on top of it; TopStart only places children that set no align of their own.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            AssetImageView(asset = category, modifier = Modifier.fillMaxSize())
            // The default_wallpaper_title string replaces a null title, and it is looked up only
            // when a title is actually shown.
            var title = category.title
            if (showTitle) {
                // Collapsable layout: RoundedCornerShape(100) is a percent shape, so the
                // half-transparent black pill has fully rounded ends.
                if (model.isCollapsableSectionUi) {
                    if (title == null) {
                        title = stringResource(R.string.default_wallpaper_title)
                    }
                    // Padding comes after clip and background, so the 16 by 10 dp space lies
                    // inside the dark pill around the text.
                    Text(
                        text = title,
                        modifier =
                            Modifier.align(Alignment.Center)
                                .clip(RoundedCornerShape(100))
                                .background(color = Color.Black.copy(alpha = 0.5f))
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium,
                    )
                } else {
                    if (title == null) {
                        title = stringResource(R.string.default_wallpaper_title)
                    }
                    // Other layout: plain white text in the bottom-left corner, 8 dp in from the
                    // edges.
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
                        color = Color.White,
                    )
                }
            }
            // Downloadable wins over applied: such a card shows only the download badge, even if
            // isApplied is also true.
            if (category.isDownloadable) {
                LayerListImage(
                    id = R.drawable.ic_download_badge,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
                )
            } else if (category.isApplied) {
                // Both this button and the collapsable title pill align to the center, so the
                // button is drawn over the pill.
                if (showEditButton) {
                    EditButton(modifier = Modifier.align(Alignment.Center))
                }

                // A check badge in the bottom-right marks the applied wallpaper; a card that is
                // neither downloadable nor applied gets no badge.
                LayerListImage(
                    id = R.drawable.wallpaper_check_circle_24dp,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
                )
            }
        }
    }
}
