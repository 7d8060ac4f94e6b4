// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of one PreviewActionsViewModelFlow1Collector.emit call so that it can
 * be resumed. Completion is the caller's continuation, which is handed on to ContinuationImpl.
 */
internal class PreviewActionsViewModelFlow8EmitContinuation(private val `$owner`: PreviewActionsViewModelFlow1Collector, completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    @kotlin.jvm.JvmField
    var label: Int = 0
    @kotlin.jvm.JvmField
    var result: Any? = null
    /**
     * I0 and L0 through L4 are slots that the owner's emit can use to keep values across a
     * suspension. Nothing in this class reads them.
     */
    @kotlin.jvm.JvmField
    var I0: Int = 0
    @kotlin.jvm.JvmField
    var L0: Any? = null
    @kotlin.jvm.JvmField
    var L1: Any? = null
    @kotlin.jvm.JvmField
    var L2: Any? = null
    @kotlin.jvm.JvmField
    var L3: Any? = null
    @kotlin.jvm.JvmField
    var L4: Any? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Setting the sign bit leaves the lower bits unchanged, which lets emit tell a resumption
        // from a fresh call.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters emit with a null value and this object, so anything emit needs after resuming
        // has to come from the fields saved here.
        return `$owner`.emit(null as Any?, this as Continuation<Any?>)
    }
}
