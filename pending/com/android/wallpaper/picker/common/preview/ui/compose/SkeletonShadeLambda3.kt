/*
 * Composable lambda that captures a label, its color, a text style and a modifier, and renders
 * TileLabel with them. Because the values are fixed at construction, a different label needs a new
 * instance.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class SkeletonShadeLambda3(
  val `$label`: String,
  val `$color`: Color,
  val `$style`: TextStyle,
  val `$modifier`: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TileLabel(
      label = `$label`,
      color = `$color`,
      style = `$style`,
      modifier = `$modifier`,
    )
  }
}
