/*
 * Wraps a downstream collector and forwards every value negated, so true arrives as false.
 */
package com.android.customization.picker.mode.data.repository

import kotlinx.coroutines.flow.FlowCollector

/** Collects boolean values and emits each of them inverted */
class DarkModeCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit(value.toInv())
    }

    /**
     * Non-Boolean values make the cast throw.
     */
    private fun Any.toInv() = !(this as Boolean)
}
