/*
 * Draws one cell of a lazy horizontal grid. It takes the entry at the cell index from items, casts
 * it to a thumbnails category and draws a ThumbnailCard of widthDp by heightDp. All four fields
 * must be set before the grid calls invoke. invoke first merges whether the scope and the index
 * changed into the flags, then either draws the cell or skips it.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel

class HorizontalGridSectionItemContent :
    (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @JvmField var heightDp: Float = 0f
    lateinit var items: List<*>
    lateinit var modifier: Modifier
    lateinit var viewModel: CategoryWallpapersContentViewModel
    @JvmField var widthDp: Float = 0f

    override fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        bitmaskParam4: Int
    ) {
        var bitmaskParam: Int
        // When the caller's flags hold nothing under mask 6, the composer is asked about the scope
        // and 4 (changed) or 2 (unchanged) is merged in; mask 48 gets the same treatment for the
        // index, with 32 or 16.
        if (bitmaskParam4 and 6 == 0) {
            val changed1 = composer.changed(lazyGridItemScope)
            bitmaskParam = if (changed1) {
                4
            } else {
                2
            } or bitmaskParam4
        } else {
            bitmaskParam = bitmaskParam4
        }
        if (bitmaskParam4 and 48 == 0) {
            val changed = composer.changed(index)
            bitmaskParam = bitmaskParam or if (changed) {
                32
            } else {
                16
            }
        }
        // Example: with incoming flags 0 and neither value changed, the flags become 2 or 16 = 18.
        // Then 18 and 147 = 18, which is not 146, so the first argument is true.
        if (composer.shouldExecute((bitmaskParam and 147) != 146, bitmaskParam and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1117249557, bitmaskParam, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:679)")
            }
            // This throws when index is outside items or when the entry is a different item type.
            val item = items[index] as CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

            composer.startReplaceGroup(847148965)

            ThumbnailCard(item, viewModel, modifier.size(widthDp.dp, heightDp.dp), true, composer, 0xc00, 0x0)

            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
