/*
 * Holds preset border configurations and builds the transitions that animate a border into each
 * state. createStateMap pairs HIDDEN, ENTRY and CRYSTALLIZED with a transition that targets the
 * matching preset. The hidden and entry targets are recolored to the caller's border color, while
 * the crystallized target keeps its own preset color. Each target then takes its panel color,
 * corner radius, size, thickRatio and speed from the caller's base config. The states therefore
 * differ only in panel alpha and in the border-light values that are not carried over. All three
 * transitions share one duration and one start delay.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import android.graphics.Color

/** A default shared resource for [AnimatedGlowingBorderConfig]. */
object AnimatedGlowingBorderDefaults {

    /**
     * Every transition uses this duration when createStateMap is given no durationMs.
     */
    const val DEFAULT_TRANSITION_DURATION_MS = 500L

    val defaultConfig =
        AnimatedGlowingBorderConfig(
            borderLight = BorderLightConfig(color = Color.WHITE),
        )

    val defaultCrystallizedBorderLightColor: Int = Color.rgb(0x75, 0x75, 0x75)

    /**
     * Panel alpha, border-light alpha and every width and blur radius are zero, so moving to this
     * state fades the panel and border light out completely.
     */
    val defaultHiddenConfig: AnimatedGlowingBorderConfig =
        AnimatedGlowingBorderConfig(
            panelAlpha = 0f,
            borderLight =
                BorderLightConfig(
                    color = Color.WHITE,
                    innerWidthDp = 0f,
                    innerBlurRadiusMinDp = 0f,
                    innerBlurRadiusMaxDp = 0f,
                    outerWidthDp = 0f,
                    outerBlurRadiusMinDp = 0f,
                    outerBlurRadiusMaxDp = 0f,
                    alpha = 0f,
                ),
        )

    /**
     * Panel alpha stays at the default of 1. Both widths are zero and the blurs range from 2 to 4
     * dp, so maxOuterGlowRadiusDp is 4 + 0 = 4.
     */
    val defaultEntryConfig: AnimatedGlowingBorderConfig =
        AnimatedGlowingBorderConfig(
            borderLight =
                BorderLightConfig(
                    color = Color.WHITE,
                    innerWidthDp = 0f,
                    innerBlurRadiusMinDp = 2f,
                    innerBlurRadiusMaxDp = 4f,
                    outerWidthDp = 0f,
                    outerBlurRadiusMinDp = 2f,
                    outerBlurRadiusMaxDp = 4f,
                ),
        )

    /**
     * Thin 1 dp inner and outer lines with no blur, so maxOuterGlowRadiusDp is 0 + 1 = 1.
     * createStateMap leaves this preset's color in place rather than applying borderColor.
     */
    val defaultCrystallizedConfig: AnimatedGlowingBorderConfig =
        AnimatedGlowingBorderConfig(
            borderLight =
                BorderLightConfig(
                    color = defaultCrystallizedBorderLightColor,
                    innerWidthDp = 1f,
                    innerBlurRadiusMinDp = 0f,
                    innerBlurRadiusMaxDp = 0f,
                    outerWidthDp = 1f,
                    outerBlurRadiusMinDp = 0f,
                    outerBlurRadiusMaxDp = 0f,
                ),
        )

    /**
     * Creates a map of state transitions with a given [borderColor]. All other parameters are
     * optional and will fall back to the defaults defined in this object if not specified.
     */
    fun createStateMap(
        borderColor: Int,
        config: AnimatedGlowingBorderConfig = defaultConfig,
        durationMs: Long = DEFAULT_TRANSITION_DURATION_MS,
        delayMs: Long = 0L,
        hiddenConfig: AnimatedGlowingBorderConfig = defaultHiddenConfig,
        entryConfig: AnimatedGlowingBorderConfig = defaultEntryConfig,
        crystallizedConfig: AnimatedGlowingBorderConfig = defaultCrystallizedConfig,
    ): Map<AnimatedGlowingBorderState, AnimatedGlowingBorderTransition> {
        // The map holds only these three keys, and each transition is built on its own from the
        // same base config, delay and duration.
        return mapOf(
            AnimatedGlowingBorderState.HIDDEN to
                transition(
                    config = config,
                    startDelayMs = delayMs,
                    durationMs = durationMs,
                    toConfig =
                        hiddenConfig.inBorderColor(
                            borderColor,
                        )
                ),
            AnimatedGlowingBorderState.ENTRY to
                transition(
                    config = config,
                    startDelayMs = delayMs,
                    durationMs = durationMs,
                    toConfig =
                        entryConfig.inBorderColor(
                            borderColor,
                        )
                ),
            AnimatedGlowingBorderState.CRYSTALLIZED to
                transition(
                    config = config,
                    startDelayMs = delayMs,
                    durationMs = durationMs,
                    toConfig = crystallizedConfig
                    )
        )
    }

    /**
     * Returns a recolored copy, so the shared preset objects stay unchanged and can be reused
     * across calls.
     */
    private fun AnimatedGlowingBorderConfig.inBorderColor(
        color: Int
    ): AnimatedGlowingBorderConfig {
        return copy(
            borderLight =
                borderLight.copy(
                    color = color,
                ),
        )
    }

    /**
     * Lays the base config's panel color, corner radius, size, thickRatio and speed over the
     * target. For example, base cornerRadiusDp 12 with the hidden target gives radius 12,
     * panelAlpha 0 and zero widths. Panel alpha and the other border-light values keep the
     * target's settings.
     */
    private fun transition(
        config: AnimatedGlowingBorderConfig,
        durationMs: Long,
        startDelayMs: Long,
        toConfig: AnimatedGlowingBorderConfig
    ): AnimatedGlowingBorderTransition =
        AnimatedGlowingBorderTransition(
            durationMs = durationMs,
            startDelayMs = startDelayMs,
            toConfig =
                toConfig.copy(
                    panelColor = config.panelColor,
                    cornerRadiusDp = config.cornerRadiusDp,
                    widthDp = config.widthDp,
                    heightDp = config.heightDp,
                    borderLight =
                        toConfig.borderLight.copy(
                            thickRatio = config.borderLight.thickRatio,
                            speed = config.borderLight.speed,
                        ),
                ),
        )
}
