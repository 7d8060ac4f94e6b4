/*
 * Wraps a boolean StateFlow as a flow that emits each value inverted.
 */
package com.google.android.apps.wallpaper.category.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Simple flow that's just a stateflow that emits the negation of the wrapped stateflow */
class NegatedBooleanFlow(private val source: StateFlow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A StateFlow never completes, so this collection suspends until the collecting coroutine
        // is cancelled.
        source.collect { collector.emit(!it) }
    }
}
