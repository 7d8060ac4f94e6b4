/*
 * Keeps what a suspended PreviewActionsViewModelSpecialInlinedMap1_2.emit call needs to resume.
 * invokeSuspend records the result, flags label and calls emit again with itself, and does not
 * change l0–l4 or i0.
 */
// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PreviewActionsViewModelSpecialInlinedMap4_2_1(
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
     * A resume ORs in Int.MIN_VALUE, so label 1 becomes 0x80000001.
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
