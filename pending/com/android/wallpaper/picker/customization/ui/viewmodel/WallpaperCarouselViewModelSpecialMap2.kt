/*
 * Does the same wiring as WallpaperCarouselViewModelSpecialMap1, but over a generic Flow<Any?>
 * upstream and routing to collector modes 1, 3 and 4. Those modes give standalone tiles, the
 * optional pack theme tile and the carousel size check. upstream and viewModel must be set before
 * collect is called.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WallpaperCarouselViewModelSpecialMap2(val classId: Byte) : Flow<Any?> {

    lateinit var upstream: Flow<Any?>
    lateinit var viewModel: WallpaperCarouselViewModel

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 maps to mode 1 and classId 1 to mode 3. Every other value, not only 2, ends in
        // the size check, which emits a Boolean instead of tiles, so its upstream must emit lists.
        when (classId.toInt()) {
            // Standalone section tiles
            0 ->
                upstream.collect(
                    WallpaperCarouselViewModelSpecialMap1Collector(1).also {
                        it.unsafeFlow = collector
                        it.viewModel = viewModel
                    }
                )

            // Pack theme promotion tile
            1 ->
                upstream.collect(
                    WallpaperCarouselViewModelSpecialMap1Collector(3).also {
                        it.unsafeFlow = collector
                        it.viewModel = viewModel
                    }
                )

            // Carousel item count check
            else ->
                upstream.collect(
                    WallpaperCarouselViewModelSpecialMap1Collector(4).also {
                        it.unsafeFlow = collector
                        it.viewModel = viewModel
                    }
                )
        }
    }
}
