/*
 * Bundles a target glow configuration with its timing. A default instance moves to the default
 * configuration over 500 ms with FastOutSlowInEasing and no delay.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Parameters for a transition to a new [AnimatedGlowingBorderConfig].
 *
 * @param config The target configuration to transition to.
 * @param durationMs The time the transition takes to complete.
 * @param easing The easing curve applied to the transition.
 * @param delayMs Wait time before starting the transition.
 */
data class AnimatedGlowingBorderTransition(
    val config: AnimatedGlowingBorderConfig = AnimatedGlowingBorderConfig(),
    val durationMs: Long = DEFAULT_TRANSITION_DURATION_MS,
    val easing: Easing = DEFAULT_TRANSITION_EASING,
    val delayMs: Long = 0L,
) {
    /**
     * These defaults back the constructor parameters, and other code can read them to match the
     * same timing.
     */
    companion object {
        const val DEFAULT_TRANSITION_DURATION_MS = 500L
        val DEFAULT_TRANSITION_EASING = FastOutSlowInEasing
    }
}
