/*
 * Exercises the glowing border's building blocks. It samples colors from a periodic gradient with
 * feathered seams, checks that invalid gradient and light settings are rejected, and checks when a
 * light config asks for per-frame time updates. It also checks how the uniform interpolator blends
 * two border configs and writes the result to a shader. The interpolator exposes the panel size
 * and glow reach it computed on its last `apply` call, and the last test reads those values.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import android.app.Application
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimatedGlowingBorderTest {

    @Test
    fun gradient_blendsAroundSeamsAndWrapsOverThePeriod() {
        val soft = BorderColorsGradient(intArrayOf(Color.RED, Color.BLUE))
        // The expected midpoint comes from the same ColorUtils blend, so the assertion does not
        // depend on the exact channel values.
        val half = ColorUtils.blendARGB(Color.RED, Color.BLUE, 0.5f)

        // Uniform seams at 0.5 and 1: each seam is the midpoint of a blend.
        assertEquals(half, soft.sample(0.5f))
        // Position 0 is the wrapped seam at 1, where blue blends back into red, so the blend order
        // is the reverse of the seam at 0.5.
        assertEquals(ColorUtils.blendARGB(Color.BLUE, Color.RED, 0.5f), soft.sample(0f))
        // Halfway between the blends the segment's own color shows, in every period.
        assertEquals(Color.RED, soft.sample(0.25f))
        // -1.75 is 0.25 minus two whole periods, so it wraps to red; 2.75 wraps to 0.75, which
        // lies inside the blue segment.
        assertEquals(Color.RED, soft.sample(-1.75f))
        assertEquals(Color.BLUE, soft.sample(2.75f))
        // Without feather the seam is a hard edge.
        assertEquals(Color.BLUE, BorderColorsGradient(intArrayOf(Color.RED, Color.BLUE), feather = 0f).sample(0.5f))
        // Two different colors are not solid; the same color repeated is.
        assertFalse(soft.isSolid)
        assertTrue(BorderColorsGradient(intArrayOf(Color.RED, Color.RED)).isSolid)
    }

    @Test
    fun gradientAndLight_rejectInvalidSettings() {
        val two = intArrayOf(Color.RED, Color.BLUE)
        // Each case is a lambda, so the constructor runs inside `assertThrows`. The cases are one
        // color, five colors, a feather of 1.5, one seam for two colors, decreasing seams, a seam
        // above 1, and a NaN thickness.
        listOf(
            { BorderColorsGradient(intArrayOf(Color.RED)) },
            { BorderColorsGradient(IntArray(5)) },
            { BorderColorsGradient(two, feather = 1.5f) },
            { BorderColorsGradient(two, seams = floatArrayOf(0.5f)) },
            { BorderColorsGradient(two, seams = floatArrayOf(0.6f, 0.4f)) },
            { BorderColorsGradient(two, seams = floatArrayOf(0.5f, 1.2f)) },
            { BorderLightConfig(Color.WHITE, thickRatio = Float.NaN) },
        ).forEach { assertThrows(IllegalArgumentException::class.java) { it() } }
    }

    @Test
    fun light_needsTimeUpdatesOnlyWhenItsPatternMoves() {
        val moving = BorderLightConfig(Color.WHITE, outerBlurRadiusMaxDp = 4f)

        assertTrue(moving.requiresTimeUpdate())
        // Each copy below changes just one setting (zero speed, zero alpha, thickness ratio 1,
        // zero outer blur), and any one of them alone removes the need for time updates.
        assertFalse(moving.copy(speed = 0f).requiresTimeUpdate())
        assertFalse(moving.copy(alpha = 0f).requiresTimeUpdate())
        assertFalse(moving.copy(thickRatio = 1f).requiresTimeUpdate())
        assertFalse(moving.copy(outerBlurRadiusMaxDp = 0f).requiresTimeUpdate())
    }

    @Test
    fun interpolator_blendsPanelSizeWithClampedEasedProgressAndFallbacks() {
        val light = BorderLightConfig(Color.WHITE, outerBlurRadiusMaxDp = 4f, outerWidthDp = 1f)
        val start = AnimatedGlowingBorderConfig(widthDp = 100f, heightDp = 40f, borderLight = light)
        val end = AnimatedGlowingBorderConfig()
        val interpolator = AnimatedGlowingBorderUniformInterpolator(start, end) { it * it }
        val shader = AnimatedGlowingBorderShader()

        // Density 2: start is 200 x 80 px; the end has no size, so it takes the 600 x 300 px fallback.
        interpolator.apply(shader, 0.5f, 2f, 0f, 0f, 600f, 300f)
        assertEquals(300f, interpolator.panelWidthPx, 0.001f)
        assertEquals(135f, interpolator.panelHeightPx, 0.001f)

        // Progress 7 is clamped, so the width lands exactly on the end fallback of 600 px.
        interpolator.apply(shader, 7f, 2f, 0f, 0f, 600f, 300f)
        assertEquals(600f, interpolator.panelWidthPx, 0.001f)
        // The glow reach is the larger of the two: 4 + 1 dp against the default 0 + 2 dp.
        assertEquals(5f, interpolator.maxOuterGlowRadiusDp, 0f)
    }
}
