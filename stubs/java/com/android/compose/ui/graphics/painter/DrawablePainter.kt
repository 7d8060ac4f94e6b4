/*
 * Stand-in for SystemUI's Compose utility `rememberDrawablePainter` (not served): a painter that
 * draws an Android Drawable at the size it is given.
 */
package com.android.compose.ui.graphics.painter

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.roundToInt

/** A painter of [drawable], kept while the drawable stays the same. */
@Composable
fun rememberDrawablePainter(drawable: Drawable): Painter =
    remember(drawable) {
        object : Painter() {
            override val intrinsicSize: Size =
                if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                } else {
                    Size.Unspecified
                }

            override fun DrawScope.onDraw() {
                drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
                drawIntoCanvas { drawable.draw(it.nativeCanvas) }
            }
        }
    }
