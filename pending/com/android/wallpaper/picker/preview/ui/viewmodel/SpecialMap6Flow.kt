/*
 * Feeds upstream into the given collector through a SpecialMap1Collector that also receives
 * viewModel. classId 0 uses 5 and any other byte uses 3. Both lateinit fields must be set before
 * collect.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap6Flow(private val classId: Byte) : Flow<Any?> {
    lateinit var upstream: Flow<Any?>
    lateinit var viewModel: WallpaperPreviewViewModel

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            (0).toByte() -> upstream.collect(SpecialMap1Collector(5).also { it.downstream = collector; it.viewModel = viewModel })
            else -> upstream.collect(SpecialMap1Collector(3).also { it.downstream = collector; it.viewModel = viewModel })
        }
    }
}
