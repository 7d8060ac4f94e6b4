/*
 * Immutable settings for a glowing border: the panel's color and opacity, optional corner radius
 * and size, and the border light, plus the widest reach of its outer glow.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import android.graphics.Color

/**
 * Configuration that defines what an [AnimatedGlowingBorder] has. [panelColor], [panelAlpha]
 * defines the shape of the background, also its abstract color and opaqueness. [borderLight]
 * defines the border light itself, where it is, how it is colorful and rendered.
 */
data class AnimatedGlowingBorderConfig(
    val panelColor: Color = Color.valueOf(Color.BLACK),
    val panelAlpha: Float = 1.0f,
    val cornerRadiusDp: Float? = null,
    val widthDp: Float? = null,
    val heightDp: Float? = null,
    val borderLight: BorderLightConfig = BorderLightConfig(borderColor = Color.WHITE),
) {
    /**
     * This is the outer blur maximum plus the outer width, in dp; for example, 4 and 1 give 5.
     */
    val maxOuterGlowRadiusDp: Float
        get() = borderLight.outerBlurRadiusMaxDp + borderLight.outerWidthDp
}
