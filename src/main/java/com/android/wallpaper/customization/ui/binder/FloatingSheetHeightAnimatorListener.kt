package com.android.wallpaper.customization.ui.binder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Leaves only the incoming content of a floating sheet shown once its resize ends. */
class FloatingSheetHeightAnimatorListener(
    private val fromContent: View?,
    private val toContent: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fromContent?.takeIf { it != toContent }?.visibility = View.GONE
        toContent.visibility = View.VISIBLE
        toContent.alpha = 1f
    }
}
