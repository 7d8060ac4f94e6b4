/*
 * Wraps an upstream flow so that each collection runs its values through a new mapping collector
 * that shares this flow's classId and view model.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WallpaperCarouselViewModelMapFlow(val classId: Byte) : Flow<Any?> {
    lateinit var upstream: Flow<Any?>
    lateinit var viewModel: WallpaperCarouselViewModel
    /**
     * upstream and viewModel must be set before collect is called; each collect builds its own
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(
        WallpaperCarouselViewModelMapCollector(classId).also {
            it.downstream = collector
            it.viewModel = viewModel
        }
    )
}
