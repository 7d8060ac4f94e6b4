/*
 * Stand-in for SystemUI's Compose utility `rememberDrawablePainter` (not served): it hands on to
 * the served Accompanist drawable painter, which draws an Android Drawable at the size it is given.
 */
package com.android.compose.ui.graphics.painter

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** A painter of [drawable], kept while the drawable stays the same. */
@Composable
fun rememberDrawablePainter(drawable: Drawable): Painter =
    com.google.accompanist.drawablepainter.rememberDrawablePainter(drawable)
