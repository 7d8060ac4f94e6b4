/*
 * Fills its bounds with the paint and updates the shader's resolution on each draw. start and stop
 * run or cancel the animator only when one is set.
 */
package com.android.systemui.surfaceeffects.view.fluidmesh

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.android.systemui.surfaceeffects.core.fluidmesh.FluidMeshShader

/**
 * Draws a [FluidMeshShader] over its bounds; while its [animator] runs, the mesh flows on from the
 * drawable's [seed].
 */
class FluidMeshDrawable : Drawable() {
    /**
     * shader and paint must be assigned before the first draw, alpha or color filter call;
     * otherwise lateinit throws.
     */
    lateinit var shader: FluidMeshShader
    lateinit var paint: Paint
    var seed = 0f
    var animator: ValueAnimator? = null

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    override fun draw(canvas: Canvas) {
        // The resolution follows the bounds as they are at each draw, so after a resize to 1080 by
        // 400 the shader gets those numbers.
        shader.setResolution(bounds.width().toFloat(), bounds.height().toFloat())
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reports translucent whatever the paint's alpha is.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
