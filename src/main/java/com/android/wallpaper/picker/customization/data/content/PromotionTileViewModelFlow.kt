/*
 * Collecting this flow collects the mapped category flow and converts each category list into
 * tiles.
 */
package com.android.wallpaper.picker.customization.data.content

import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.data.category.CategoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionTileViewModelFlow(
    private val unsafeTransform: Flow<List<CategoryModel>>,
    private val owner: GooglePromotionUtil,
) : Flow<List<TileViewModel>> {
    /**
     * Each collect call creates its own collector, so no per-collection state is shared, though
     * every collector reads the same owner.
     */
    override suspend fun collect(collector: FlowCollector<List<TileViewModel>>) {
        unsafeTransform.collect(
            PromotionTileViewModelCollector(unsafeFlow = collector, owner = owner)
        )
    }
}
