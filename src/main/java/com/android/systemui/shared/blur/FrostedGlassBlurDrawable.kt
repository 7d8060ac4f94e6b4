/*
 * Draws a frosted-glass background for a view in three layers: a platform background blur, a tint
 * round rect at half the drawable's alpha, and a shader rect added with PLUS blending. The blur
 * exists only while the view is attached and has a ViewRootImpl; an attach listener creates it and
 * tears it down. Changes to corner radius, bounds and alpha are pushed to the blur, the tint paint
 * and the shader together. destroy unregisters the listener and drops the blur.
 */
package com.android.systemui.shared.blur

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewRootImpl
import com.android.internal.graphics.drawable.BackgroundBlurDrawable
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

class FrostedGlassBlurDrawable @JvmOverloads constructor(
    private val view: View,
    cornerRadiusPx: Float = 0f,
    tintColor: Int = -1,
) : Drawable() {


    private companion object {
        const val BLUR_RADIUS_DP = 60f
        const val DEFAULT_CORNER_RADIUS_PX = 0f
        const val DEFAULT_TINT_COLOR = Color.WHITE
        const val DEFAULT_DEPTH_DP = 10f
        const val DEFAULT_LIGHT_DIR_X = 0.70710677f
        const val DEFAULT_LIGHT_DIR_Y = -0.70710677f
        const val DEFAULT_SPECULAR = 0.1f
    }

    /**
     * The 60 dp radius becomes whole pixels for the display density; toInt truncates, so 157.5 px
     * becomes 157.
     */
    val blurRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BLUR_RADIUS_DP, view.getResources().getDisplayMetrics()).toInt()
    var cornerRadiusPx: Float = cornerRadiusPx
        set(value) {
            // Only a real change recomputes the clamped radius and redraws.
            if (field != value) {
                field = value
                updateEffectiveRadius()
                invalidateSelf()
            }
        }
    var tintColor: Int = tintColor
        set(value) {
            if (field != value) {
                field = value
                tintPaint.color = value
                // Setting color also replaces the paint's alpha, so the half-strength alpha is
                // applied again afterwards. At full alpha, 127.5 rounds to 128.
                tintPaint.alpha = (currentAlpha * 0.5f * 255f).roundToInt()
                invalidateSelf()
            }
        }
    val depthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DEPTH_DP, view.resources.displayMetrics)

    private val frostedShader = FrostedGlassShader()
    private val tintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        blendMode = BlendMode.SRC_OVER
    }
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = frostedShader
        // PLUS adds the shader's output onto the blur and tint beneath it rather than covering
        // them.
        blendMode = BlendMode.PLUS
    }

    /**
     * This is null while detached or before a ViewRootImpl exists, so every use goes through a
     * safe call.
     */
    private var blurDrawable: BackgroundBlurDrawable? = null
    private var currentAlpha = 1f
    private var effectiveRadius = 0f

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            initBlurDrawable()
        }

        override fun onViewDetachedFromWindow(v: View) {
            teardownBlurDrawable()
        }
    }

    init {
        frostedShader.setDepth(depthPx)
        frostedShader.setLightDir(DEFAULT_LIGHT_DIR_X, DEFAULT_LIGHT_DIR_Y)
        frostedShader.setSpecular(DEFAULT_SPECULAR)
        frostedShader.setAlpha(currentAlpha)

        tintPaint.color = tintColor
        tintPaint.alpha = (currentAlpha * 0.5f * 255f).roundToInt()

        updateEffectiveRadius()

        view.addOnAttachStateChangeListener(attachListener)
        // A view that is already attached gets no attach callback, so the blur is created here
        // directly.
        if (view.isAttachedToWindow) {
            initBlurDrawable()
        }
    }

    private fun initBlurDrawable() {
        // Guards against building a second blur when both init and the attach callback run.
        if (blurDrawable != null) return

        // Without a ViewRootImpl nothing is created, and the next attach callback tries again.
        view.viewRootImpl?.let { root ->
            blurDrawable = (root.createBackgroundBlurDrawable()).apply {
                setBlurRadius(blurRadiusPx)
                setCornerRadius(effectiveRadius)
                // Copies the current bounds, radius and alpha, so a blur created after layout
                // matches the state set earlier.
                bounds = this@FrostedGlassBlurDrawable.bounds
                alpha = (currentAlpha * 255).roundToInt()
            }
            invalidateSelf()
        }
    }

    private fun teardownBlurDrawable() {
        // Alpha and radius are zeroed and the blur is hidden before the reference is dropped. The
        // next attach builds a fresh one.
        blurDrawable?.apply {
            alpha = 0
            setBlurRadius(0)
            setVisible(false, false)
        }
        blurDrawable = null
    }

    private fun updateEffectiveRadius() {
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // Empty bounds get no rounding. Otherwise the radius is clamped to half the shorter side,
        // so 30 px on 100×40 bounds becomes 20.
        effectiveRadius = if (w <= 0f || h <= 0f) {
            0f
        } else {
            cornerRadiusPx.coerceIn(0f, minOf(w, h) / 2f)
        }
        blurDrawable?.setCornerRadius(effectiveRadius)
        frostedShader.setCornerRadius(effectiveRadius)
    }

    fun destroy() {
        view.removeOnAttachStateChangeListener(attachListener)
        teardownBlurDrawable()
    }

    override fun draw(canvas: Canvas) {
        val rect = bounds
        // Nothing is drawn for empty bounds or a fully transparent drawable.
        if (rect.isEmpty || currentAlpha <= 0f) return


        val w = rect.width().toFloat()
        val h = rect.height().toFloat()

        // The order matters: the blur goes first, the rounded tint covers it, and the shader layer
        // is added last.
        blurDrawable?.draw(canvas)

        canvas.drawRoundRect(0f, 0f, w, h, effectiveRadius, effectiveRadius, tintPaint)
        canvas.drawRect(0f, 0f, w, h, shaderPaint)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The blur and the shader resolution follow the new size before the radius clamp, which
        // depends on that size, is recomputed.
        blurDrawable?.bounds = bounds
        frostedShader.setResolution(bounds.width().toFloat(), bounds.height().toFloat())
        updateEffectiveRadius()
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // Maps 0–255 to 0–1. For example, 102 gives 0.4, so the tint alpha becomes 51 while the
        // blur receives the raw 102.
        val newAlpha = alpha / 255f
        if (currentAlpha != newAlpha) {
            currentAlpha = newAlpha
            blurDrawable?.alpha = alpha
            tintPaint.alpha = (currentAlpha * 0.5f * 255f).roundToInt()
            frostedShader.setAlpha(currentAlpha)
            invalidateSelf()
        }
    }

}
