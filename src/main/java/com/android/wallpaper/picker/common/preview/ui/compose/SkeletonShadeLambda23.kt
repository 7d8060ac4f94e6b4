/*
 * No-op draw callback taking a scope and an offset; SkeletonShadeLambda6 passes it as the track's
 * stop indicator, so none is drawn.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class SkeletonShadeLambda23 : (DrawScope, Offset) -> Unit {
  override fun invoke(
    drawScope: DrawScope,
    it: Offset,
  ) {
    // Do nothing
  }
}
