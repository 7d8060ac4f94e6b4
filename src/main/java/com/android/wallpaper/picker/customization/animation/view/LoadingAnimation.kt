package com.android.wallpaper.picker.customization.animation.view

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import com.android.systemui.monet.ColorScheme

/**
 * Pulses a veil in the scheme's accent colour over [view] (or over [parent] when given) while
 * something loads, and reveals the view again when it is done.
 */
class LoadingAnimation(
    private val view: View,
    revealType: RevealType,
    private val parent: ViewGroup?,
) {
    enum class RevealType {
        FADE
    }

    private val veil = ColorDrawable()
    private var animator: ValueAnimator? = null

    fun updateColor(colorScheme: ColorScheme) {
        veil.color = colorScheme.palettes[0].tone(if (colorScheme.darkTheme) 30 else 80)
    }

    fun playLoadingAnimation() {
        animator?.cancel()
        (parent ?: view).foreground = veil
        animator =
            ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA).apply {
                duration = PULSE_MS
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { veil.alpha = it.animatedValue as Int }
                start()
            }
    }

    /** Fades the veil out ([RevealType.FADE]) and takes it off the view. */
    fun playRevealAnimation() {
        animator?.cancel()
        animator =
            ValueAnimator.ofInt(veil.alpha, 0).apply {
                duration = PULSE_MS
                addUpdateListener { veil.alpha = it.animatedValue as Int }
                doOnEnd { (parent ?: view).foreground = null }
                start()
            }
    }

    companion object {
        private const val MIN_ALPHA = 64
        private const val MAX_ALPHA = 160
        private const val PULSE_MS = 600L
    }
}
