/*
 * Blends two glowing-border configs into shader uniforms for a given progress. Construction
 * gathers the endpoint values once: the float uniforms with their dp-or-px flag, and the colors as
 * packed ints. Each apply call clamps and eases the progress, then writes the phase, the blended
 * floats and colors, and the panel geometry to the shader. The blended panel size is kept in
 * properties that callers can read after the call.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import kotlin.math.sign

/**
 * Interpolates the glowing-border shader uniforms between two [AnimatedGlowingBorderConfig]s for a
 * given progress.
 */
class AnimatedGlowingBorderUniformInterpolator(
    val start: AnimatedGlowingBorderConfig,
    val end: AnimatedGlowingBorderConfig,
    private val easing: (Float) -> Float = { it },
) {

    // The lambda calls transition.easing.transform on every apply, so the easing is looked up per
    // frame rather than copied at construction.
    constructor(
        start: AnimatedGlowingBorderConfig,
        end: AnimatedGlowingBorderConfig,
        transition: AnimatedGlowingBorderTransition,
    ) : this(start, end, { transition.easing.transform(it) })

    // Largest outer-glow radius across both endpoints.
    val maxOuterGlowRadiusDp: Float =
        maxOf(start.maxOuterGlowRadiusDp, end.maxOuterGlowRadiusDp)

    // Each entry is written under its name on every apply; isDp marks values to multiply by
    // density, while ratios and alphas are passed through unscaled.
    private val floatUniforms: Array<FloatUniform> =
        arrayOf(
            dp(
                "inBorderLightInnerBlurMin",
                start.borderLight.innerBlurRadiusMinDp,
                end.borderLight.innerBlurRadiusMinDp,
            ),
            dp(
                "inBorderLightInnerBlurMax",
                start.borderLight.innerBlurRadiusMaxDp,
                end.borderLight.innerBlurRadiusMaxDp,
            ),
            dp(
                "inBorderLightOuterBlurMin",
                start.borderLight.outerBlurRadiusMinDp,
                end.borderLight.outerBlurRadiusMinDp,
            ),
            dp(
                "inBorderLightOuterBlurMax",
                start.borderLight.outerBlurRadiusMaxDp,
                end.borderLight.outerBlurRadiusMaxDp,
            ),
            dp("inBorderLightInnerWidth", start.borderLight.innerWidthDp, end.borderLight.innerWidthDp),
            dp("inBorderLightOuterWidth", start.borderLight.outerWidthDp, end.borderLight.outerWidthDp),
            px("inPanelAlpha", start.panelAlpha, end.panelAlpha),
            px(
                "inBorderLightMaxBlurCoverage",
                start.borderLight.thickRatio,
                end.borderLight.thickRatio,
            ),
            px("inBorderLightAlpha", start.borderLight.alpha, end.borderLight.alpha),
        )

    // Endpoint colors as packed ARGB ints.
    private val startPanelColor: Int = start.panelColor.toArgb()
    // Converted once here so apply only blends ints; the border color is already a packed int.
    private val endPanelColor: Int = end.panelColor.toArgb()
    private val startBorderColor: Int = start.borderLight.borderColor
    private val endBorderColor: Int = end.borderLight.borderColor

    // Updated by apply
    var panelWidthPx: Float = 0f
        // Stays 0f until the first apply, and only apply writes it.
        private set
    var panelHeightPx: Float = 0f
        private set

    // Builds a density-scaled uniform.
    private fun dp(name: String, start: Float, end: Float) = FloatUniform(name, start, end, true)

    // Builds an unscaled uniform.
    private fun px(name: String, start: Float, end: Float) = FloatUniform(name, start, end, false)

    // The border-light phase is set separately from the interpolated uniforms
    @Suppress("LongParameterList")
    fun apply(
        shader: AnimatedGlowingBorderShader,
        progress: Float,
        density: Float,
        sourceWidthPx: Float,
        sourceHeightPx: Float,
        fallbackPanelWidthPx: Float,
        fallbackPanelHeightPx: Float,
        // 0f freezes `phase`
        phaseSeconds: Float = 0f,
    ) {
        // Only the input is clamped, so an easing that overshoots (for example to 1.1)
        // extrapolates past the end values.
        val p = easing(progress.coerceIn(0f, 1f))

        // Wrap the phase into [0, 1), also for negative values.
        val rawPhase = end.borderLight.speed * phaseSeconds % 1f
        // For example, speed 0.5 and phaseSeconds -3 give -1.5 % 1 = -0.5, which wraps to 0.5;
        // speed 0.5 and 3 seconds give 0.5 directly. Only the end config's speed is used.
        val phase = if (rawPhase != 0f && sign(rawPhase) != 1f) rawPhase + 1f else rawPhase
        shader.setFloatUniform("inBorderLightPhase", phase)

        for (u in floatUniforms) {
            // For example, dp endpoints 2 and 6 at p 0.5 give 4, and at density 2.75 the shader
            // receives 11.
            val valuePx = lerp(u.start, u.end, p)
            // Only dp uniforms are scaled by density.
            shader.setFloatUniform(u.name, if (u.isDp) valuePx * density else valuePx)
        }
        // blendARGB blends alpha too, so fading between a translucent and an opaque color also
        // fades the opacity.
        shader.setColorUniform("inPanelColor", lerpColor(startPanelColor, endPanelColor, p))
        shader.setBorderLightColor(lerpColor(startBorderColor, endBorderColor, p))

        // A null dp size falls back to the given px size
        val startHeight = toPxOrFallback(start.heightDp, density, fallbackPanelHeightPx)
        // Heights are resolved before the width because the corner-radius fallback below needs
        // each endpoint's height.
        val endHeight = toPxOrFallback(end.heightDp, density, fallbackPanelHeightPx)
        panelWidthPx = lerp(
            toPxOrFallback(start.widthDp, density, fallbackPanelWidthPx),
            toPxOrFallback(end.widthDp, density, fallbackPanelWidthPx),
            p,
        )
        // For example, a null heightDp with a 120 px fallback gives 120 px here and a fallback
        // corner radius of 60 px.
        panelHeightPx = lerp(startHeight, endHeight, p)

        // A null corner radius falls back to fully round, using each endpoint's own height
        val cornerRadiusPx = lerp(
            toPxOrFallback(start.cornerRadiusDp, density, startHeight / 2f),
            toPxOrFallback(end.cornerRadiusDp, density, endHeight / 2f),
            p,
        )

        // Called last, after the panel size properties are updated, so those properties match the
        // geometry just sent.
        shader.setGeometry(
            sourceWidthPx,
            sourceHeightPx,
            panelWidthPx,
            panelHeightPx,
            cornerRadiusPx,
        )
    }

    // One float uniform's name, endpoint values and scaling flag.
    private data class FloatUniform(
        val name: String,
        val start: Float,
        val end: Float,
        val isDp: Boolean,
    )

    companion object {
        /**
         * Returns a at t 0 and b at t 1; other values of t extrapolate along the same line.
         */
        private fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

        // Truncates rather than rounds
        private fun lerpChannel(a: Int, b: Int, t: Float): Int = (a + (b - a) * t).toInt()

        private fun lerpColor(a: Int, b: Int, t: Float): Int {
            // Per-channel ARGB blend
            return ColorUtils.blendARGB(a, b, t)
        }

        /**
         * For example, 24 dp at density 2 gives 48 px; a null value returns the fallback unscaled.
         */
        private fun toPxOrFallback(value: Float?, density: Float, fallback: Float): Float =
            if (value == null) fallback else value * density
    }
}
