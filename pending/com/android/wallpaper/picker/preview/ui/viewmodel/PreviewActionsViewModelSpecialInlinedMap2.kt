/*
 * Acts as a Flow that passes each collection on to thisUnsafeTransform through a new
 * PreviewActionsViewModelSpecialInlinedMap1_2 collector. classId picks the argument for that
 * collector: 0 gives 7, 1 gives 8 and any other value gives 9. Each collect call links the new
 * collector to the downstream collector, fences and then collects upstream, so every collection
 * gets its own collector.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import java.lang.invoke.VarHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreviewActionsViewModelSpecialInlinedMap2(val classId: Byte) : Flow<Any?> {
    /**
     * This must be assigned before collect runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thisUnsafeTransform: Flow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0.toByte() -> classId0(collector)
            1.toByte() -> classId1(collector)
            else -> classId2(collector)
        }
    }

    private suspend fun classId0(collector: FlowCollector<Any?>) {
        val transformCollector = PreviewActionsViewModelSpecialInlinedMap1_2(7)
        // Publishes the downstream collector before collecting.
        transformCollector.thisUnsafeFlow = collector
        // The store-store fence orders the thisUnsafeFlow write before any later stores, so the
        // link is in place before upstream collection begins.
        VarHandle.storeStoreFence()
        thisUnsafeTransform.collect(transformCollector)
    }

    private suspend fun classId1(collector: FlowCollector<Any?>) {
        val transformCollector = PreviewActionsViewModelSpecialInlinedMap1_2(8)
        // Publishes the downstream collector before collecting.
        transformCollector.thisUnsafeFlow = collector
        VarHandle.storeStoreFence()
        thisUnsafeTransform.collect(transformCollector)
    }

    private suspend fun classId2(collector: FlowCollector<Any?>) {
        val transformCollector = PreviewActionsViewModelSpecialInlinedMap1_2(9)
        // Publishes the downstream collector before collecting.
        transformCollector.thisUnsafeFlow = collector
        VarHandle.storeStoreFence()
        thisUnsafeTransform.collect(transformCollector)
    }
}
