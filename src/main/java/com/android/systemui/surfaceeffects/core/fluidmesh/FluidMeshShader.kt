/*
 * Wraps a runtime shader that maps each pixel to normalized coordinates and displaces them with
 * two layers of time-driven sine waves. It then blends four corner colors bilinearly using
 * smoothstep weights and adds a small per-pixel noise. Callers set the colors, density, resolution
 * and time through the setters before drawing with it.
 */
package com.android.systemui.surfaceeffects.core.fluidmesh

import android.graphics.Color
import android.graphics.RuntimeShader

/** RuntimeShader that renders a warped fluid mesh gradient between four corner colors */
class FluidMeshShader : RuntimeShader(FLUID_MESH_SHADER) {

    /**
     * Colors pass through Color.valueOf into layout(color) uniforms, so the runtime converts them
     * to the shader's working color space.
     */
    fun setColors(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
        setColorUniform("uColorTL", Color.valueOf(topLeft))
        setColorUniform("uColorTR", Color.valueOf(topRight))
        setColorUniform("uColorBL", Color.valueOf(bottomLeft))
        setColorUniform("uColorBR", Color.valueOf(bottomRight))
    }

    fun setDensity(density: Float) {
        setFloatUniform("uDensity", density)
    }

    /**
     * Clamped to at least 1 because the shader divides fragCoord by this value.
     */
    fun setResolution(width: Float, height: Float) {
        setFloatUniform("uResolution",
            // If the view is off-screen, the resolution can be 0. Avoid division by zero.
            if (width < 1f) 1f else width,
            if (height < 1f) 1f else height)
    }

    /**
     * The shader multiplies time by 4, and the warp then scales it by 0.5 and 0.8, so the large
     * wave advances 2 radians per unit of time and the detail wave 3.2.
     */
    fun setTime(time: Float) {
        setFloatUniform("uTime", time)
    }

    companion object {
        /**
         * The warp shifts uv by at most 0.15 + 0.03 = 0.18, and smoothstep clamps to 0..1, so
         * pixels pushed past an edge take that edge's color. The noise adds up to 0.02 to each of
         * r, g and b.
         */
        private const val FLUID_MESH_SHADER = """
            uniform float2 uResolution;
            uniform float uTime;
            uniform float uDensity;
            layout(color) uniform half4 uColorTL;
            layout(color) uniform half4 uColorTR;
            layout(color) uniform half4 uColorBL;
            layout(color) uniform half4 uColorBR;
            float random(float2 uv) {
                return fract(sin(dot(uv, float2(12.9898, 78.233))) * 43758.5453);
            }
            float2 warp(float2 p, float t) {
                float scale = 2.5;
                float x = p.x + sin(p.y * scale + t * 0.5) * 0.15;
                float y = p.y + cos(p.x * scale + t * 0.5) * 0.15;
                float detailScale = 8.0;
                x += sin(p.y * detailScale + t * 0.8) * 0.03;
                y += cos(p.x * detailScale + t * 0.8) * 0.03;
                return float2(x, y);
            }
            half4 main(float2 fragCoord) {
                float2 uv = fragCoord / uResolution;
                float2 distortedUV = warp(uv, uTime * 4.0);
                float mixX = smoothstep(0.0, 1.0, distortedUV.x);
                float mixY = smoothstep(0.0, 1.0, distortedUV.y);
                half4 top = mix(uColorTL, uColorTR, mixX);
                half4 bottom = mix(uColorBL, uColorBR, mixX);
                half4 color = mix(top, bottom, mixY);
                float noise = random(fragCoord) * 0.02;
                color.rgb += noise;
                return color;
            }
            """

    }
}
