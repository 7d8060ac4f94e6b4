package com.android.customization.picker.icon.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.PathParser
import com.google.android.apps.wallpaper.R

/**
 * An app icon drawn on a tile of the given shape: [path] is the shape's SVG path data on a 100 x
 * 100 box (a square tile when null). A themed tile is filled with the theme's tile colour; [icon]
 * is drawn over it, inset by a sixth of the size.
 */
class ShapeTileDrawable(
    context: Context,
    path: String?,
    val icon: Drawable,
    private val isThemed: Boolean,
) : Drawable() {
    private val shapePath: Path? = path?.let { PathParser.createPathFromPathData(it) }
    private val scaledPath = Path()
    private val tilePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(if (isThemed) R.color.themedIconBackgroundColor else R.color.materialColorSurfaceContainerHigh)
        }

    /** The tile's colour, for themed icons that follow the picker's colours. */
    fun setTileColor(color: Int) {
        tilePaint.color = color
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        scaledPath.reset()
        shapePath?.let {
            it.transform(
                Matrix().apply {
                    setScale(bounds.width() / 100f, bounds.height() / 100f)
                    postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
                },
                scaledPath,
            )
        } ?: scaledPath.addRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), Path.Direction.CW)
        val inset = bounds.width() / 6
        icon.setBounds(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(scaledPath, tilePaint)
        icon.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        tilePaint.alpha = alpha
        icon.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
