/*
 * Draw callback that fills the draw area with the captured color, using drawRect's default offset
 * and size.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class SkeletonShadeLambda21(val `$color`: Color) : (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) {
    drawScope.drawRect(`$color`)
  }
}
