/*
 * Saves the state of a suspended PreviewActionsViewModelSpecialInlinedMap1_2.emit call so that it
 * can resume. invokeSuspend stores the result, marks label and runs emit again with this object,
 * and leaves l0–l4 and i0 unchanged.
 */
// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PreviewActionsViewModelSpecialInlinedMap2_2_1(
    val outer: PreviewActionsViewModelSpecialInlinedMap1_2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var i0 = 0
    /**
     * Setting bit 31 on resume keeps the low bits, so label 1 reads as 0x80000001.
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
