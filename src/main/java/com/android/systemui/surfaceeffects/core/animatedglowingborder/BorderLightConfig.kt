/*
 * Holds the settings for the moving border light: its color, its span along the border, its speed,
 * its blur radii, its widths and its alpha. The constructor rejects an invalid span.
 * requiresTimeUpdate tells callers whether the light pattern changes over time, so they know
 * whether to keep advancing its phase.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

data class BorderLightConfig(
    val borderColor: Int,
    /**
     * Span of the light pattern, as a fraction of the border's full length. Must lie within
     * 0f..1f.
     */
    val thickRatio: Float = 0.1f,
    val speed: Float = 0.5f,
    /** Inner/outer blur radii (dp), each going from min to max. */
    val innerBlurRadiusMinDp: Float = 0f,
    val innerBlurRadiusMaxDp: Float = 0f,
    val outerBlurRadiusMinDp: Float = 0f,
    val outerBlurRadiusMaxDp: Float = 0f,
    /** Widths (dp) of the inner and outer border light. */
    val innerWidthDp: Float = 1f,
    val outerWidthDp: Float = 2f,
    /** Alpha of the border light. */
    val alpha: Float = 1f,
) {
    init {
        // Throws IllegalArgumentException for values outside the range, including NaN, because NaN
        // fails the range check.
        require(thickRatio in 0f..1f) { "thickRatio must be within 0f..1f, was $thickRatio" }
    }

    /**
     * True when the light moves, is visible, covers part of the border and its blur varies, so
     * the phase has to be advanced over time.
     */
    fun requiresTimeUpdate(): Boolean =
        speed != 0f &&
                alpha > 0.001f &&
                thickRatio != 0f &&
                thickRatio != 1f &&
                (innerBlurRadiusMinDp != innerBlurRadiusMaxDp ||
                        outerBlurRadiusMinDp != outerBlurRadiusMaxDp)
}
