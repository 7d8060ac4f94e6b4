package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.view.View

/**
 * Completion-handler-style function that, whatever throwable it receives, removes the stored
 * attach-state listener from the root view.
 */
private class RemoveAttachStateListener(
    private val listener: View.OnAttachStateChangeListener,
    private val rootView: View,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        rootView.removeOnAttachStateChangeListener(listener)
    }
}
