/*
 * Renders one cell of a lazy grid as a thumbnail card. The grid calls invoke with its item scope,
 * the cell index and the composer, and the index picks an element of items that is passed, with
 * viewModel, to ThumbnailCard. Both lateinit fields must be set before the first call. classId is
 * fixed at construction and chooses which of two card variants every call draws.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

class ThumbnailGridItemContent(val classId: Byte) :
    Function4<LazyGridItemScopeImpl, Int, Composer, Int, Unit> {

    /**
     * Every index the grid asks for must hold a ThumbnailsViewModelCategory, because invoke casts
     * without checking; any other subtype throws ClassCastException, and an index past the end
     * throws IndexOutOfBoundsException.
     */
    lateinit var items: List<CategoryWallpapersItemViewModel>
    lateinit var viewModel: CategoryWallpapersContentViewModel

    override fun invoke(
        scope: LazyGridItemScopeImpl,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty: Int = changed
        // Mark the scope and index as changed or unchanged since the previous composition.
        if ((changed and 6) == 0)
            dirty =
                dirty or
                        if (composer.changed(scope)) 4 else 2
        if ((changed and 48) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        // When the masked dirty bits equal 146, the composer may skip the body and keep the
        // previous card through skipToGroupEnd; any other combination recomposes the card.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1117249557,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:679)",
                )
            }
            // Variant 0 and the other variant differ only in group key and card flag.
            if (classId == 0.toByte()) {
                val category = items.get(index) as ThumbnailsViewModelCategory
                // Each branch uses its own group key, so the two card variants never share stored
                // composition state.
                composer.startReplaceGroup(1934637312)
                ThumbnailCard(
                    category,
                    viewModel,
                    Modifier.padding(4.dp)
                        .aspectRatio(1.0f),
                    true,
                    composer,
                    3456,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                val category = items.get(index) as ThumbnailsViewModelCategory
                composer.startReplaceGroup(1638594372)
                ThumbnailCard(
                    category,
                    viewModel,
                    Modifier.padding(4.dp)
                        .aspectRatio(1.0f),
                    false,
                    composer,
                    3456,
                    0,
                )
                composer.endReplaceGroup()
            }
            // Tracing is checked again so the end event is only emitted while a trace is running,
            // pairing with the start event above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
