/*
 * Holds the state of a suspended PreviewActionsViewModelSpecialInlinedMap5_2.emit call.
 * invokeSuspend stores the result, marks label and calls emit again with this object, and leaves
 * the l0–l4 and i0 fields as they are.
 */
// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PreviewActionsViewModelSpecialInlinedMap15_2_1(
    val outer: PreviewActionsViewModelSpecialInlinedMap5_2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var i0 = 0
    /**
     * Resuming sets bit 31 and keeps the low bits, so label 1 becomes 0x80000001.
     */
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the emit call as a resumption of this continuation.
        this.label = this.label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
