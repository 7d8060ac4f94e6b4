// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds what a suspended SpecialMap3Collector.emit needs to resume; completion is the caller that
 * is continued when emit finishes.
 */
class SpecialMap5Continuation(private val owner: SpecialMap3Collector, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var spilledLocal0: Any? = null
    var spilledInt0: Int = 0
    var spilledLocal1: Any? = null
    var spilledLocal2: Any? = null
    var spilledLocal3: Any? = null
    var spilledLocal4: Any? = null

    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume throws here, before label changes.
        this.result = result.getOrThrow()
        // Sets the top bit and keeps the rest, so label 1 becomes 1 or Int.MIN_VALUE, a negative
        // number.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
