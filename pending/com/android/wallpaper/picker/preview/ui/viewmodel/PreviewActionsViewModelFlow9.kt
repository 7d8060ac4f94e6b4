/*
 * Wraps a read-only state flow so that each collect subscribes to it through a new
 * PreviewActionsViewModelFlow5Collector. That collector receives both the caller's collector and
 * this object's view model, and its variant is picked from the id. Both lateinit properties must
 * be assigned before collect, or it throws UninitializedPropertyAccessException.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlyStateFlow

internal class PreviewActionsViewModelFlow9(private val `$$id`: Byte) : Flow<Any?> {

    /**
     * Copied into each new collector when collect starts, so a later reassignment affects only
     * later collections.
     */
    lateinit var viewModel: PreviewActionsViewModel

    lateinit var `$this_unsafeFlow`: ReadonlyStateFlow<Any?>

    public suspend override fun collect(downstream: FlowCollector<Any?>) {
        // Ids 0, 1 and 2 select collector variants 4, 1 and 2. Any other id selects 3.
        when (`$$id`.toInt()) {
            0 -> {
                // The labeled this is required because, inside apply, a plain viewModel would
                // refer to the collector's own property.
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow5Collector(4.toByte()).apply { this.downstream = downstream; this.viewModel = this@PreviewActionsViewModelFlow9.viewModel })
            }
            1 -> {
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow5Collector(1.toByte()).apply { this.downstream = downstream; this.viewModel = this@PreviewActionsViewModelFlow9.viewModel })
            }
            2 -> {
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow5Collector(2.toByte()).apply { this.downstream = downstream; this.viewModel = this@PreviewActionsViewModelFlow9.viewModel })
            }
            else -> {
                this.`$this_unsafeFlow`.collect(PreviewActionsViewModelFlow5Collector(3.toByte()).apply { this.downstream = downstream; this.viewModel = this@PreviewActionsViewModelFlow9.viewModel })
            }
        }
    }
}
