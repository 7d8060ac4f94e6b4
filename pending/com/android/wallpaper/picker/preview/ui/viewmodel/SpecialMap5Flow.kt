/*
 * Collects the StateFlow upstream through a SpecialMap3Collector that forwards to the caller's
 * collector. upstream is lateinit and must be set before collect runs. StateFlow collection never
 * completes normally, so collect ends only by cancellation or an exception.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpecialMap5Flow(private val classId: Byte) : Flow<Any?> {
    lateinit var upstream: StateFlow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 uses 8, 1 to 4 use 1, 3, 4 and 5, and any other byte uses 9.
        when (classId) {
            (0).toByte() -> upstream.collect(SpecialMap3Collector(8).also { it.downstream = collector })
            (1).toByte() -> upstream.collect(SpecialMap3Collector(1).also { it.downstream = collector })
            (2).toByte() -> upstream.collect(SpecialMap3Collector(3).also { it.downstream = collector })
            (3).toByte() -> upstream.collect(SpecialMap3Collector(4).also { it.downstream = collector })
            (4).toByte() -> upstream.collect(SpecialMap3Collector(5).also { it.downstream = collector })
            else -> upstream.collect(SpecialMap3Collector(9).also { it.downstream = collector })
        }
    }
}
