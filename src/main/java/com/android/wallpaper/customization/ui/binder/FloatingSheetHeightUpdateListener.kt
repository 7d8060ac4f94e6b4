package com.android.wallpaper.customization.ui.binder

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Resizes a floating sheet between two contents' heights: the outgoing content fades out over the
 * first half of the change, the incoming one fades in over the second.
 */
class FloatingSheetHeightUpdateListener(
    private val floatingSheetContainer: ViewGroup,
    private val fromContent: View?,
    private val toContent: View,
    private val fromHeight: Int,
    private val toHeight: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        floatingSheetContainer.layoutParams =
            floatingSheetContainer.layoutParams.apply { this.height = height }
        val fraction =
            if (toHeight == fromHeight) 1f else (height - fromHeight).toFloat() / (toHeight - fromHeight)
        if (fromContent != null && fromContent != toContent && fraction < 0.5f) {
            fromContent.alpha = 1f - fraction * 2
        } else {
            fromContent?.takeIf { it != toContent }?.visibility = View.GONE
            toContent.visibility = View.VISIBLE
            toContent.alpha = if (fromContent == null || fromContent == toContent) 1f else (fraction - 0.5f) * 2
        }
    }
}
