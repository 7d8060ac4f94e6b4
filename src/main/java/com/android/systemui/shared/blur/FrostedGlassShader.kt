/*
 * Draws a frosted-glass highlight for a rounded rectangle with an AGSL runtime shader. For each
 * pixel the shader finds the signed distance to a rounded box centered in uResolution and drops
 * pixels outside it. Inside, it adds a bevel lit by a directional light, a thin rim, a constant
 * sheen, hashed grain and an inner glow. The Kotlin class only forwards values to the shader's
 * uniforms, so callers set all six before drawing. The output is premultiplied gray, with RGB
 * equal to alpha.
 */
package com.android.systemui.shared.blur

import android.graphics.RuntimeShader

/**
 * The shader's distance d is negative inside the box. edgeAlpha = clamp(0.5 - d) is 1 from half a
 * pixel inside and 0.5 on the boundary, and the shader returns transparent from half a pixel
 * outside. The outward normal comes from the corner vector where both q parts are positive;
 * elsewhere it comes from the side with the larger ratio of |p| to b. An edge is lit only where
 * dot(normal, (-x, y)) is positive. With light (-0.7071, -0.7071) that vector is (0.7071,
 * -0.7071), so the top and right edges get 0.7071 and the left and bottom edges get none.
 */
class FrostedGlassShader :
    RuntimeShader(
        """
            uniform float2 uResolution;
            uniform float uCornerRadius;
            uniform float uDepth;
            uniform float2 uLightDir;
            uniform float uSpecular;
            uniform float uAlpha;

            // Fast pseudo-random hash to simulate sandblasted/etched frosted micro-texture
            float hash(vec2 p) {
                vec3 p3 = fract(vec3(p.xyx) * 0.1031);
                p3 += dot(p3, p3.yzx + 33.33);
                return fract((p3.x + p3.y) * p3.z);
            }

            vec4 main(vec2 fragCoord) {
                vec2 halfRes = uResolution * 0.5;
                vec2 p = fragCoord - halfRes;
                vec2 b = halfRes - vec2(uCornerRadius);

                // Exact Euclidean distance to rounded box boundary
                vec2 q = abs(p) - b;
                float d = min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - uCornerRadius;

                // Subpixel anti-aliasing at the outer edge
                float edgeAlpha = clamp(0.5 - d, 0.0, 1.0);
                if (edgeAlpha <= 0.0) {
                    return vec4(0.0);
                }

                float distToEdge = -d;

                // 2D Outward surface normal
                vec2 n2d;
                if (q.x > 0.0 && q.y > 0.0) {
                    n2d = normalize(q) * sign(p);
                } else if (abs(p.x) * b.y > abs(p.y) * b.x) {
                    n2d = vec2(sign(p.x), 0.0);
                } else {
                    n2d = vec2(0.0, sign(p.y));
                }

                // Directional light from top-left (-0.7071, -0.7071)
                vec2 lightDir2d = vec2(-uLightDir.x, uLightDir.y);
                float directionalFactor = max(0.0, dot(n2d, lightDir2d));

                // 1. Edge Bevel Highlight (anchored at outer perimeter)
                float bevelWidth = max(uDepth, 2.0);
                float edgeFalloff = exp(-distToEdge * 2.5 / bevelWidth);
                float crispLine = smoothstep(0.0, 0.8, distToEdge) * smoothstep(2.0, 0.8, distToEdge);
                float edgeHighlight = (crispLine * 0.6 + edgeFalloff * 0.4) * directionalFactor * uSpecular * 4.0;
                float ambientRim = smoothstep(0.0, 0.8, distToEdge) * smoothstep(1.5, 0.8, distToEdge) * 0.04;

                // 2. Frosted Surface Diffusion (ambient light scattered across the whole glass plate)
                float surfaceSheen = 0.035;

                // 3. Frosted Micro-Grain Noise (sandblasted tactile texture)
                float grain = (hash(fragCoord) - 0.5) * 0.025;

                // 4. Subtle Inner Refraction Glow near edges
                float refractionGlow = smoothstep(bevelWidth * 1.5, 0.0, distToEdge) * 0.03;

                // Combine all lighting & frosting components
                float totalFrostedLight = edgeHighlight + ambientRim + surfaceSheen + grain + refractionGlow;
                float highlight = max(0.0, totalFrostedLight) * uAlpha * edgeAlpha;

                return vec4(vec3(highlight), highlight);
            }
        """
    ) {

    /**
     * Sets the resolution of the rounded box used to compute geometry and directional lighting
     * normal vectors.
     */
    fun setResolution(width: Float, height: Float) {
        // Width and height are in the shader's local pixel coordinates, and the box center is
        // placed at half of each. They must match the drawn area for the edges to land on its
        // bounds.
        setFloatUniform("uResolution", width, height)
    }

    /** Sets the corner radius of the rounded box boundary. */
    fun setCornerRadius(cornerRadius: Float) {
        // A radius of 0 gives a sharp-cornered rectangle. The radius is subtracted from the half
        // size to get the straight-edge extents b.
        setFloatUniform("uCornerRadius", cornerRadius)
    }

    /** Scales the bevel width of the rim highlights at the perimeter edge. */
    fun setDepth(depth: Float) {
        // Values below 2 act as 2. The bevel falloff is exp(-dist * 2.5 / width), so with depth 4
        // it drops to about 0.29 at 2 pixels in, and the inner glow reaches 1.5 times the width, 6
        // pixels.
        setFloatUniform("uDepth", depth)
    }

    /**
     * Directional vector defining the origin of incoming light rays, e.g. from the top-left
     * (-0.7071, -0.7071).
     */
    fun setLightDir(x: Float, y: Float) {
        // The shader negates x and keeps y before the dot product with the edge normal, so this
        // pair is not used as given. Only edges whose normal has a positive dot with (-x, y) get
        // the bevel highlight.
        setFloatUniform("uLightDir", x, y)
    }

    /** Intensity multiplier for the specular light reflection at the edges. */
    fun setSpecular(specular: Float) {
        // The bevel term is multiplied by 4 times this value. At specular 1 on a lit edge with the
        // default light, 0.8 pixels in and depth 2, the bevel adds about (0.6 + 0.4 * 0.37) *
        // 0.7071 * 4 ≈ 2.1.
        setFloatUniform("uSpecular", specular)
    }

    /** Overall transparency applied to the highlight. */
    fun setAlpha(alpha: Float) {
        // This scales the whole clamped sum, including the constant 0.035 sheen and the grain, so
        // an alpha of 0 makes every pixel transparent.
        setFloatUniform("uAlpha", alpha)
    }

    companion object {
        private const val SHADER =
            """
            uniform float2 uResolution;
            uniform float uCornerRadius;
            uniform float uDepth;
            uniform float2 uLightDir;
            uniform float uSpecular;
            uniform float uAlpha;

            // Fast pseudo-random hash to simulate sandblasted/etched frosted micro-texture
            float hash(vec2 p) {
                vec3 p3 = fract(vec3(p.xyx) * 0.1031);
                p3 += dot(p3, p3.yzx + 33.33);
                return fract((p3.x + p3.y) * p3.z);
            }

            vec4 main(vec2 fragCoord) {
                vec2 halfRes = uResolution * 0.5;
                vec2 p = fragCoord - halfRes;
                vec2 b = halfRes - vec2(uCornerRadius);

                // Exact Euclidean distance to rounded box boundary
                vec2 q = abs(p) - b;
                float d = min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - uCornerRadius;

                // Subpixel anti-aliasing at the outer edge
                float edgeAlpha = clamp(0.5 - d, 0.0, 1.0);
                if (edgeAlpha <= 0.0) {
                    return vec4(0.0);
                }

                float distToEdge = -d;

                // 2D Outward surface normal
                vec2 n2d;
                if (q.x > 0.0 && q.y > 0.0) {
                    n2d = normalize(q) * sign(p);
                } else if (abs(p.x) * b.y > abs(p.y) * b.x) {
                    n2d = vec2(sign(p.x), 0.0);
                } else {
                    n2d = vec2(0.0, sign(p.y));
                }

                // Directional light from top-left (-0.7071, -0.7071)
                vec2 lightDir2d = vec2(-uLightDir.x, uLightDir.y);
                float directionalFactor = max(0.0, dot(n2d, lightDir2d));

                // 1. Edge Bevel Highlight (anchored at outer perimeter)
                float bevelWidth = max(uDepth, 2.0);
                float edgeFalloff = exp(-distToEdge * 2.5 / bevelWidth);
                float crispLine = smoothstep(0.0, 0.8, distToEdge) * smoothstep(2.0, 0.8, distToEdge);
                float edgeHighlight = (crispLine * 0.6 + edgeFalloff * 0.4) * directionalFactor * uSpecular * 4.0;
                float ambientRim = smoothstep(0.0, 0.8, distToEdge) * smoothstep(1.5, 0.8, distToEdge) * 0.04;

                // 2. Frosted Surface Diffusion (ambient light scattered across the whole glass plate)
                float surfaceSheen = 0.035;

                // 3. Frosted Micro-Grain Noise (sandblasted tactile texture)
                float grain = (hash(fragCoord) - 0.5) * 0.025;

                // 4. Subtle Inner Refraction Glow near edges
                float refractionGlow = smoothstep(bevelWidth * 1.5, 0.0, distToEdge) * 0.03;

                // Combine all lighting & frosting components
                float totalFrostedLight = edgeHighlight + ambientRim + surfaceSheen + grain + refractionGlow;
                float highlight = max(0.0, totalFrostedLight) * uAlpha * edgeAlpha;

                return vec4(vec3(highlight), highlight);
            }
        """
    }
}
