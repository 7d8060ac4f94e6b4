/*
 * Fills its bounds with paint and keeps the shader's local matrix fitted to those bounds; all four
 * fields must be set before the drawable gets bounds or draws.
 */
package com.android.wallpaper.picker.icon.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A bitmap drawn through a shader (the bitmap's own, or a runtime shader reading it), scaled by
 * [scaleMatrix] to the drawable's bounds.
 */
class ShaderBitmapDrawable : Drawable() {
    lateinit var bitmap: Bitmap
    lateinit var paint: Paint
    lateinit var scaleMatrix: Matrix
    lateinit var shader: Shader

    override fun onBoundsChange(bounds: Rect) {
        // Scales each axis on its own: a 100x50 bitmap in 200x200 bounds gives 2 by 4, so the
        // image stretches without keeping its ratio.
        scaleMatrix.setScale(bounds.width().toFloat() / bitmap.width, bounds.height().toFloat() / bitmap.height)
        // Applied after scaling, so the image begins at the bounds' top-left corner instead of the
        // canvas origin.
        scaleMatrix.postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
        shader.setLocalMatrix(scaleMatrix)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
