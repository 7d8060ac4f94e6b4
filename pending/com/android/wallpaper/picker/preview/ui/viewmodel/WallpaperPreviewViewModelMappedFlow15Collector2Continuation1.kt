/*
 * Resumes WallpaperPreviewViewModelMappedFlow3Collector2.emit, passing null and itself after it
 * stores the Result and flags label. Whatever emit returns goes back to the caller. The
 * suppression allows use of the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.wallpaper.picker.preview.ui.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

  class WallpaperPreviewViewModelMappedFlow15Collector2Continuation1(
    val collector: WallpaperPreviewViewModelMappedFlow3Collector2,
    completion: Continuation<Any?>?
  ) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var i0: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // For example, label 1 becomes Int.MIN_VALUE + 1, which is -2147483647. The low bits are
      // kept.
      this.label = label or Int.MIN_VALUE
      return collector.emit(null, this)
    }
  }
