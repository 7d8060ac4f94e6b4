/*
 * Draws an animated glowing border by painting a rectangle with a runtime shader whose uniforms
 * come from a uniform interpolator. A small state machine looks up a transition in the state map
 * for each requested state. It snapshots the config shown right now as the start, then drives a
 * linear 0..1 ValueAnimator whose fraction the interpolator maps onto config values. A separate
 * TimeAnimator only invalidates every frame so that time-dependent border lights keep moving, and
 * draw decides whether it runs. Hiding the drawable cancels both animators.
 */
package com.android.systemui.surfaceeffects.view.animatedglowingborder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import android.view.animation.LinearInterpolator
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderConfig
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderDefaults
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderShader
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderState
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderTransition
import com.android.systemui.surfaceeffects.core.animatedglowingborder.AnimatedGlowingBorderUniformInterpolator
import com.android.systemui.surfaceeffects.core.animatedglowingborder.BorderColorsGradient

/**
 * Drawable implementing the Animated Glowing Border effect.
 *
 * Animates between [AnimatedGlowingBorderState]s using the transitions of its state map.
 */
class AnimatedGlowingBorderDrawable @JvmOverloads constructor(
    private val context: Context,
    colors: List<Int>,
    crystallizedColor: Int,
    seams: FloatArray? = null,
    feather: Float = 1f,
    stateMap: Map<AnimatedGlowingBorderState, AnimatedGlowingBorderTransition> =
        AnimatedGlowingBorderDefaults.createStateMap(Color.WHITE),
    val initialState: AnimatedGlowingBorderState = AnimatedGlowingBorderState.HIDDEN,
    var onAnimationFinished: ((AnimatedGlowingBorderState) -> Unit)? = null
) : Drawable() {

    private companion object {
        const val TAG = "AnimatedGlowingBorderDrawable"
    }


    /**
     * The shader holds the live gradient and crystallized color, and updateColors compares against
     * these to skip redundant updates.
     */
    val runtimeShader = AnimatedGlowingBorderShader(BorderColorsGradient(colors.toIntArray(), seams, feather), crystallizedColor)

    var colors = colors.toList()
        private set
    var crystallizedColor = crystallizedColor
        private set
    /**
     * Cloned both on set and on get, so callers neither share the stored array nor can change it
     * through the returned copy.
     */
    var seams = seams?.clone()
        get() = field?.clone()
        private set
    var feather = feather
        private set
    var stateMap = stateMap
        private set


    /**
     * Every draw paints through this shader, so the alpha and color filter set on the paint apply
     * to the whole effect.
     */
    private val paint = Paint().apply { this.shader = runtimeShader }

    /**
     * Reused by every draw instead of allocating a new rect each frame.
     */
    private val drawRect = RectF()

    // State Machine

    var currentState = initialState
        internal set
    private var targetState = initialState
    /**
     * A state missing from the map falls back to a default transition, the same fallback that
     * updateState uses.
     */
    private var transition = stateMap[initialState] ?: AnimatedGlowingBorderTransition()
    /** Config snapshots at the start and end of the current transition. */
    private var baseConfig = transition.config
    private var targetConfig = baseConfig
    private var interpolator =
        AnimatedGlowingBorderUniformInterpolator(baseConfig, targetConfig)
    private var transitionAnimator: ValueAnimator? = null
    /**
     * Origin of the shader's time uniform; it is reset whenever the TimeAnimator is started again,
     * so the time restarts near zero.
     */
    private var startTimeMs: Long = SystemClock.elapsedRealtime()

    /**
     * Public API to modify the state map.
     */
    fun updateStateMap(stateMap: Map<AnimatedGlowingBorderState, AnimatedGlowingBorderTransition>) {
        // An equal map returns early; otherwise the current target is applied again immediately,
        // so its new config shows without animation and onAnimationFinished fires.
        if (stateMap == this.stateMap) {
            return
        }

        this.stateMap = stateMap
        updateState(targetState, immediate = true)
    }

    /**
     * Public API to publish changes to the colors of the gradient.
     */
    @JvmOverloads
    fun updateColors(
        colors: List<Int>,
        crystallizedColor: Int,
        seams: FloatArray? = null,
        feather: Float = 1f
    ) {
        val gradient = BorderColorsGradient(colors.toIntArray(), seams, feather)
        // When both the gradient and the crystallized color compare equal to what the shader
        // holds, nothing is stored and no redraw is requested.
        if (gradient == runtimeShader.gradient && crystallizedColor == runtimeShader.crystallizedColor) return
        this.colors = colors.toList()
        this.crystallizedColor = crystallizedColor
        this.seams = seams?.clone()
        this.feather = feather
        runtimeShader.setColors(gradient, crystallizedColor)
        invalidateSelf()
    }

    /**
     * Animate to [targetState]. If [immediate] or the transition has no duration, apply it with no
     * animation.
     */
    @JvmOverloads
    fun updateState(targetState: AnimatedGlowingBorderState, immediate: Boolean = false) {
        val newTransition = stateMap[targetState] ?: run {
            AnimatedGlowingBorderTransition().also { Log.w(TAG, "No transition for $targetState in stateMap, using the default look") }
        }
        val newConfig = newTransition.config
        val newDuration = newTransition.durationMs
        val newStartDelay = newTransition.delayMs

        // Only a non-immediate request for a state that is both reached and targeted is skipped.
        // For example, with currentState SHOWN while heading to HIDDEN, asking for SHOWN passes
        // this check and animates back.
        if (!immediate && currentState == targetState && this.targetState == targetState) {
            // Already at or heading to this state. Always proceed for immediate=true
            return
        }

        // Re-baseline at the current shown fraction, so an interrupt stays smooth.
        val current = interpolator.configAt(shownFraction())

        this.targetState = targetState
        // Cancelling delivers onAnimationCancel before onAnimationEnd to the old listener, so the
        // superseded animator never commits its end state.
        transitionAnimator?.cancel()
        transitionAnimator = null

        // With base and target set to the same config, every fraction yields newConfig, and
        // onAnimationFinished is invoked synchronously.
        if (immediate || newDuration <= 0L) {
            transition = newTransition
            this.baseConfig = newConfig
            targetConfig = newConfig
            rebuildInterpolator()
            currentState = targetState
            onAnimationFinished?.invoke(targetState)
            invalidateSelf()
            return
        }

        // Create animation
        baseConfig = current
        // Starting from the snapshot keeps the interrupted look continuous: if a transition is cut
        // off at fraction 0.4, the new one begins from the config shown at 0.4.
        targetConfig = newConfig
        transition = newTransition
        rebuildInterpolator()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = newDuration
            if (newStartDelay > 0L) {
                startDelay = newStartDelay
            }
            // The animator stays linear because the uniform interpolator maps the raw fraction
            // onto the config values.
            interpolator = LinearInterpolator() // uniform interpolates the actual values
            addUpdateListener { invalidateSelf() }
            // the cancel will be detected first in the onAnimationEnd event
            addListener(object : AnimatorListenerAdapter() {
                // Each animator gets its own flag, so a cancelled animation skips the commit in
                // onAnimationEnd.
                private var isCancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCancelled) {
                        // Here targetState is the parameter captured by this listener, which
                        // shadows the field of the same name.
                        currentState = targetState
                        // lock the end;
                        baseConfig = targetConfig
                        // Collapsing base onto target means the fallback fraction of 1, and any
                        // other fraction, draws the same config once the animator is cleared.
                        rebuildInterpolator()
                        transitionAnimator = null
                        onAnimationFinished?.invoke(targetState)
                        invalidateSelf()
                    }
                }
            })
        }
        animator.start()
        transitionAnimator = animator
    }

    private fun rebuildInterpolator() {
        interpolator = AnimatedGlowingBorderUniformInterpolator(baseConfig, targetConfig, transition)
    }

    /**
     * With no transition animator the fraction is 1, that is, fully at targetConfig; a non-Float
     * animated value also falls back to 1.
     */
    private fun shownFraction(): Float = transitionAnimator?.let {
        it.animatedValue as? Float
    } ?: 1f

    internal val shownConfig: AnimatedGlowingBorderConfig
        get() = interpolator.configAt(shownFraction())

    val isTransitionRunning: Boolean
        get() = transitionAnimator != null

    // Delta time

    private val timeAnimator = TimeAnimator().apply { setTimeListener { _, _, _ -> invalidateSelf() } }

    private fun startTimeAnimation() {
        // Draw calls this on every frame, so the time origin is reset only when the animator was
        // stopped, keeping time continuous while it runs.
        if (!timeAnimator.isStarted) {
            startTimeMs = SystemClock.elapsedRealtime()
            timeAnimator.start()
        }
    }

    private fun stopTimeAnimation() {
        if (timeAnimator.isStarted) {
            timeAnimator.cancel()
        }
    }

    /**
     * Leaves currentState and the configs untouched. Because transitionAnimator is cleared, later
     * draws use fraction 1 and show targetConfig, while currentState may still hold the previous
     * state.
     */
    fun cancelAllAnimations() {
        transitionAnimator?.cancel()
        transitionAnimator = null
        stopTimeAnimation()
    }

    // Draw

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        // Empty bounds stop the per-frame ticking and draw nothing; a later draw with real bounds
        // starts it again if needed.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            stopTimeAnimation()
            return
        }

        val targetHasTime = targetConfig.borderLight.requiresTimeUpdate()
        // Also animate if there is a transition in progress, toward Hidden too
        val baseHasTime = baseConfig.borderLight.requiresTimeUpdate()
        val isTransitioning = transitionAnimator != null
        // Time ticks when the target light needs it, or during a transition whose start light
        // needs it, for example while a moving light fades out toward a static look.
        val animateTime = targetHasTime || (isTransitioning && baseHasTime)
        if (animateTime) {
            startTimeAnimation()
        } else {
            stopTimeAnimation()
        }

        val density = context.resources.displayMetrics.density

        // Translate the centered fullscreen shader onto the view's center.
        val viewCenterX = bounds.exactCenterX()
        val viewCenterY = bounds.exactCenterY()
        val shownFraction = shownFraction()
        // Seconds elapsed since the TimeAnimator was last started.
        val timeSeconds = (SystemClock.elapsedRealtime() - startTimeMs) / 1000f

        interpolator.apply(
            runtimeShader,
            shownFraction, density,
            viewCenterX, viewCenterY, bounds.width(), bounds.height(),
            timeSeconds
        )

        // The soft rim+glow ends ~one maxOuterGlowRadius beyond the panel SDF edge, in px.
        val panelHalfWidthPx = interpolator.panelWidthPx / 2f
        val panelHalfHeightPx = interpolator.panelHeightPx / 2f
        // The largest outer glow radius is converted from dp to px and added on each side of the
        // panel, centered on the view. For example, a 200x100 px panel with an 8 dp glow at
        // density 2 gives a 232x132 px rect.
        val padding = interpolator.maxOuterGlowRadiusDp * density
        drawRect.set(
            viewCenterX - panelHalfWidthPx - padding,
            viewCenterY - panelHalfHeightPx - padding,
            viewCenterX + panelHalfWidthPx + padding,
            viewCenterY + panelHalfHeightPx + padding
        )

        // Only this rect is painted; pixels outside it are left untouched.
        canvas.drawRect(drawRect, paint)
    }

    // In/opacity
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    /**
     * Alpha and the color filter are stored on the shared paint, and a redraw is requested so the
     * change shows.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /** Only animate while drawn/visible: stop the TimeAnimator and cancel transitions on hide. */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Only a real visibility change acts. Showing requests a redraw, whose draw restarts time
        // ticking if needed, while hiding cancels the transition and the TimeAnimator.
        val changed = super.setVisible(visible, restart)
        if (changed) {
            if (visible) {
                invalidateSelf()
            } else {
                cancelAllAnimations()
            }
        }
        return changed
    }
}
