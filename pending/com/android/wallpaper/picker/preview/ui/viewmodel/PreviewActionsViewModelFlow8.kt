/*
 * Turns a shared read-only state flow into a flow whose collect subscribes to that source and
 * sends every value through a new PreviewActionsViewModelFlow1Collector, which forwards to the
 * caller's collector. The collector variant comes from this instance's id.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlyStateFlow

internal class PreviewActionsViewModelFlow8(private val `$$id`: Byte) : Flow<Any?> {

    /**
     * Must be assigned before collect is called, or collect throws
     * UninitializedPropertyAccessException.
     */
    lateinit var `$this_unsafeFlow`: ReadonlyStateFlow<Any?>

    public suspend override fun collect(downstream: FlowCollector<Any?>) {
        // Id 0 selects collector variant 11 and id 1 selects 2. Any other id, including negative
        // ones, selects 5.
        when (`$$id`.toInt()) {
            0 -> {
                // Each collection builds its own collector, so two concurrent collections never
                // share a downstream.
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow1Collector(11.toByte()).apply { this.downstream = downstream })
            }
            1 -> {
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow1Collector(2.toByte()).apply { this.downstream = downstream })
            }
            else -> {
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow1Collector(5.toByte()).apply { this.downstream = downstream })
            }
        }
    }
}
