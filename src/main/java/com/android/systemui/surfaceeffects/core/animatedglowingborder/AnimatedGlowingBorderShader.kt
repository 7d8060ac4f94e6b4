/*
 * Drives an AGSL runtime shader that paints a rounded rectangle as a signed distance field: a
 * panel fill that fades across the border band, with a glowing stroke blended on top. The Kotlin
 * side offers two setters. Every other uniform is set by the caller through RuntimeShader's own
 * setters, using the name constants below. For each pixel, main measures the signed distance to
 * the rectangle and maps the pixel to a 0..1 position along the perimeter. The distance from that
 * position to the phase blends each blur radius between its Min and Max, so a wider glow travels
 * as the phase changes.
 */
package com.android.systemui.surfaceeffects.core.animatedglowingborder

import android.graphics.RuntimeShader

/**
 * A shader that renders an animated glowing border around a rounded rectangle.
 *
 * The main border has configurable widths and blur radii. Additionally, it features a traveling
 * "thick segment" that moves around the perimeter.
 */
class AnimatedGlowingBorderShader : RuntimeShader(SHADER_SOURCE) {

    /** Sets the inner geometry of the border. */
    fun setGeometry(centerX: Float, centerY: Float, width: Float, height: Float, cornerRadius: Float) {
        // The center is in the same pixel space as the fragment coordinates; the shader subtracts
        // it so the rectangle sits on the origin before any distance is measured.
        setFloatUniform(IN_CENTER_X, centerX)
        setFloatUniform(IN_CENTER_Y, centerY)
        // Width and height are full extents that the shader halves. This rectangle is the zero
        // contour of the distance field, and the stroke widths reach inward and outward from it.
        setFloatUniform(IN_WIDTH, width)
        setFloatUniform(IN_HEIGHT, height)
        // The radius feeds both the distance field and the perimeter mapping; in the mapping the
        // straight parts clamp at 0. Example: 200 by 100 with radius 20 gives straight halves of
        // 80 and 30 and a quarter arc of about 31.4, so one quarter is about 141.4 and the
        // perimeter is about 565.6.
        setFloatUniform(IN_CORNER_RADIUS, cornerRadius)
    }

    /** Sets the color of the border light; the shader premultiplies it by its alpha. */
    fun setBorderLightColor(rgb: Int) {
        // Pass an ordinary ARGB color int. The shader multiplies its rgb by its alpha before
        // blending, and IN_BORDER_LIGHT_ALPHA scales the result again.
        setColorUniform(IN_BORDER_LIGHT_COLOR, rgb)
    }

    /**
     * Each constant must match a uniform name in SHADER_SOURCE exactly, because RuntimeShader
     * looks uniforms up by name and rejects unknown ones.
     */
    companion object {
        const val IN_CENTER_X = "inCenterX"
        const val IN_CENTER_Y = "inCenterY"
        const val IN_WIDTH = "inWidth"
        const val IN_HEIGHT = "inHeight"
        const val IN_CORNER_RADIUS = "inCornerRadius"

        /**
         * The panel is full inside the inner edge of the border band and fades to zero across the
         * band. Only the rgb of this color is read; opacity comes from the blurred mask times
         * IN_PANEL_ALPHA.
         */
        const val IN_PANEL_COLOR = "inPanelColor"
        const val IN_PANEL_ALPHA = "inPanelAlpha"

        const val IN_BORDER_LIGHT_COLOR = "inBorderLightColor"
        /**
         * Scales only the stroke, after the color's own alpha, so 0 hides the glow but leaves the
         * panel.
         */
        const val IN_BORDER_LIGHT_ALPHA = "inBorderLightAlpha"
        /**
         * The phase is in laps. 0 centers the segment on the midpoint of the edge at positive y,
         * 0.25 at negative x, 0.5 at negative y and 0.75 at positive x. Values outside 0..1 wrap.
         */
        const val IN_BORDER_LIGHT_PHASE = "inBorderLightPhase"
        /**
         * With coverage c, the weight stays 1 within c/2 of the phase and falls to 0 at distance
         * c. So 0.1 gives a solid tenth of the perimeter with a fade of 0.05 on each side. Values
         * below 1e-4 are raised to 1e-4.
         */
        const val IN_BORDER_LIGHT_MAX_BLUR_COVERAGE = "inBorderLightMaxBlurCoverage"
        /**
         * The inner blur extends the glow inward past the inner width. Min applies away from the
         * segment, Max at its center, and the weight blends between them. Even at blur 0 the
         * shader fades over 1 pixel: an inner width of 2 makes the stroke rise from distance -3 to
         * -2.
         */
        const val IN_BORDER_LIGHT_INNER_BLUR_MIN = "inBorderLightInnerBlurMin"
        const val IN_BORDER_LIGHT_INNER_BLUR_MAX = "inBorderLightInnerBlurMax"
        /**
         * These are the outer counterparts. The stroke fades from the outer width to the outer
         * width plus this blur, with the same 1-pixel floor.
         */
        const val IN_BORDER_LIGHT_OUTER_BLUR_MIN = "inBorderLightOuterBlurMin"
        const val IN_BORDER_LIGHT_OUTER_BLUR_MAX = "inBorderLightOuterBlurMax"
        /**
         * The inner width sets how far inside the rectangle the solid stroke reaches, and the
         * outer width how far outside. Both also bound the panel fade.
         */
        const val IN_BORDER_LIGHT_INNER_WIDTH = "inBorderLightInnerWidth"
        const val IN_BORDER_LIGHT_OUTER_WIDTH = "inBorderLightOuterWidth"

        // language=AGSL
        private const val SHADER_SOURCE =
            """
            uniform half inCenterX;
            uniform half inCenterY;
            uniform half inWidth;
            uniform half inHeight;
            uniform half inCornerRadius;

            // Panel Uniforms
            layout(color) uniform half4 inPanelColor;
            uniform half inPanelAlpha;

            // Border Light Uniforms
            // Center of the thick segment along the perimeter, in laps (0..1). The host computes
            // fract(time * speed) in full precision; a raw clock in half would run out of
            // fractional bits after a few seconds.
            uniform half inBorderLightPhase;
            // Fraction (0..1) of the perimeter covered by the thick segment, i.e. drawn at the
            // Max blur radii.
            uniform half inBorderLightMaxBlurCoverage;
            // Blur radius outside (Min) and inside (Max) the thick segment.
            uniform half inBorderLightInnerBlurMin;
            uniform half inBorderLightInnerBlurMax;
            uniform half inBorderLightOuterBlurMin;
            uniform half inBorderLightOuterBlurMax;
            // Stroke widths, constant along the perimeter.
            uniform half inBorderLightInnerWidth;
            uniform half inBorderLightOuterWidth;
            uniform half inBorderLightAlpha;
            // Color of the border light.
            layout(color) uniform half4 inBorderLightColor;

            const half PI = 3.14159265359;
            const half EPSILON = 1e-4;


        // --- Helper Functions ---
        half4 normalBlendPreMulti(half4 back, half4 front) {
            return front + back * (1.0 - front.a);
        }

        // Replaces smoothpeak to create a solid body (plateau) with soft glowing edges.
        // Enforces at least 1px of anti-aliasing for the inner and outer stroke.
        half smoothplateau(half minOuter, half minInner, half maxInner, half maxOuter,
            half v) {
            // Replace EPS (0.0001) with 1.0 to guarantee exactly 1px of anti-aliasing
            // when the inner or outer blur is set to 0.0.
            half safeMinOuter = min(minOuter, minInner - 1.0);
            half safeMaxOuter = max(maxOuter, maxInner + 1.0);

            // Fade in from the inner glow boundary to the inner solid boundary
            half rising = smoothstep(safeMinOuter, minInner, v);
            // Fade out from the outer solid boundary to the outer glow boundary
            half falling = 1.0 - smoothstep(maxInner, safeMaxOuter, v);

            return rising * falling;
        }

         half calculatePerimeterRatio(half2 p, half2 halfSize, half r) {
            half cx = max(0.0, halfSize.x - r);
            half cy = max(0.0, halfSize.y - r);
            half arc = PI * r / 2.0;

            // Q is the length of exactly one quarter of the perimeter.
            half Q = cx + cy + arc;
            half pTotal = 4.0 * Q;

            // 1. Fold coordinates into the top-right quadrant.
            half2 absP = abs(p);

            // 2. Calculate the distance along the perimeter within this single quadrant.
            // Progression: Top-Center (0) -> Top-Right Corner -> Right-Center (Q)

            // 1.0 if inside the rounded corner region, 0.0 otherwise.
            half inCorner = step(cx, absP.x) * step(cy, absP.y);

            // Diagonal cross product to separate the top edge projection from the right edge
            // projection.
            half crossDiag = absP.y * cx - absP.x * cy;
            half isTop = (1.0 - inCorner) * step(0.0, crossDiag);
            half isRight = (1.0 - inCorner) * (1.0 - step(0.0, crossDiag));

            // Distances for each specific segment.
            // atan(y, x) is passed (dx, dy) to get 0 at the top and PI/2 at the right.
            half cornerAngle = atan(absP.x - cx, absP.y - cy + EPSILON);
            half cornerDist = cx + r * cornerAngle;

            half topEdgeDist = absP.x;
            half rightEdgeDist = cx + arc + (cy - absP.y);

            // Combine branchlessly (only one of these three will be multiplied by 1.0).
            half quadrantDist = inCorner * cornerDist + isTop * topEdgeDist +
              isRight * rightEdgeDist;

            // 3. Unfold back to the full 0 -> 4Q perimeter using the original signs.
            half isBottom = step(p.y, 0.0); // 1.0 if p.y <= 0.0
            half isLeft   = step(p.x, 0.0); // 1.0 if p.x <= 0.0

            // Left side mappings: Top-Left = d, Bottom-Left = 2Q - d
            half dLeft = mix(quadrantDist, 2.0 * Q - quadrantDist, isBottom);

            // Right side mappings: Top-Right = 4Q - d, Bottom-Right = 2Q + d
            half dRight = mix(4.0 * Q - quadrantDist, 2.0 * Q + quadrantDist, isBottom);

            // Combine left and right halves.
            half dFull = mix(dRight, dLeft, isLeft);

            return fract(dFull / pTotal);
        }


        // Weight (0..1) of the thick segment at p, measured along the perimeter rather than by
        // angle. The segment is centered on inBorderLightPhase and covers
        // inBorderLightMaxBlurCoverage of the perimeter at full weight, then eases to 0 over half
        // that distance on each side.
        half calculateThickWeight(half2 p, half2 halfSize) {
            half perimeterT = calculatePerimeterRatio(p, halfSize, inCornerRadius);
            half offset = fract(perimeterT - inBorderLightPhase);
            // Wrapped distance to the segment center along the perimeter, 0..0.5.
            half distToCenter = min(offset, 1.0 - offset);
            half coverage = max(inBorderLightMaxBlurCoverage, EPSILON);
            return 1.0 - smoothstep(0.5 * coverage, coverage, distToCenter);
        }

        half sdRoundedBox(half2 p, half2 b, half r) {
            half2 q = abs(p) - b + r;
            return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - r;
        }

        // --- Layer Calculations ---

        half4 calculatePanel(half4 inColor, half blurredSdfMask, half4 panelColor) {
            half4 coloredPanel = half4(panelColor.rgb * blurredSdfMask, blurredSdfMask);
            return normalBlendPreMulti(inColor, coloredPanel * inPanelAlpha);
        }

        half4 calculateBorderLight(half4 inColor, half mainSdf, half innerBlur,
            half outerBlur) {
            // Calculate the 4 boundaries for the plateau mask
            half minOuter = -inBorderLightInnerWidth - innerBlur;
            half minInner = -inBorderLightInnerWidth;
            half maxInner =  inBorderLightOuterWidth;
            half maxOuter =  inBorderLightOuterWidth + outerBlur;

            half borderMask = smoothplateau(minOuter, minInner, maxInner, maxOuter, mainSdf);

            // The rest of the shader blends premultiplied colors; premultiply the border color.
            half4 color = half4(inBorderLightColor.rgb * inBorderLightColor.a,
              inBorderLightColor.a);
            half4 borderLight = color * (borderMask * inBorderLightAlpha);

            return normalBlendPreMulti(inColor, borderLight);
        }

        // --- Main ---

        half4 main(float2 fragCoord) {
            half2 center = half2(inCenterX, inCenterY);
            half2 p = half2(fragCoord) - center;

            // Precompute halving geometry to reuse
            half2 halfSize = half2(inWidth, inHeight) * 0.5;

            half mainSdf = sdRoundedBox(p, halfSize, inCornerRadius);

            // Blur radius is Max inside the travelling thick segment and Min elsewhere.
            half thickWeight = calculateThickWeight(p, halfSize);
            half innerBlur = mix(inBorderLightInnerBlurMin, inBorderLightInnerBlurMax,
              thickWeight);
            half outerBlur = mix(inBorderLightOuterBlurMin, inBorderLightOuterBlurMax,
              thickWeight);

            half blurredSdfMask = 1.0 - smoothstep(-innerBlur - inBorderLightInnerWidth,
              outerBlur + inBorderLightOuterWidth, mainSdf);

            half4 finalColor = half4(0.0);

            finalColor = calculatePanel(finalColor, blurredSdfMask, inPanelColor);
            finalColor = calculateBorderLight(finalColor, mainSdf, innerBlur, outerBlur);

            return finalColor;
        }
        """
    }
}
