/*
 * Turns the category list from the creative category interactor into carousel tile lists. On each
 * collect it places a WallpaperCarouselViewModelSpecialMap1Collector, picked by classId, between
 * that upstream and the downstream collector. Both upstream and viewModel are lateinit and must be
 * set before collect runs.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImplSpecialMap1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WallpaperCarouselViewModelSpecialMap1(val classId: Byte) : Flow<Any?> {

    lateinit var upstream: GoogleCreativeCategoryInteractorImplSpecialMap1
    lateinit var viewModel: WallpaperCarouselViewModel

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 picks collector mode 0, the creative section tiles. Every other value falls to
        // mode 2, so classId 1 and classId 7 both yield creative promotion tiles.
        when (classId.toInt()) {
            // Creative section tiles
            0 ->
                upstream.collect(
                    WallpaperCarouselViewModelSpecialMap1Collector(0).also {
                        it.unsafeFlow = collector
                        it.viewModel = viewModel
                    }
                )

            // Creative promotion tiles
            else ->
                upstream.collect(
                    WallpaperCarouselViewModelSpecialMap1Collector(2).also {
                        it.unsafeFlow = collector
                        it.viewModel = viewModel
                    }
                )
        }
    }
}
