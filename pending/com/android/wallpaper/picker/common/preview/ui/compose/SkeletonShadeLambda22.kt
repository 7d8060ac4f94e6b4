/*
 * Composable lambda that captures a shape, a container color and a modifier, and renders ShadeIcon
 * with exactly those values fixed at construction each time it is invoked.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

internal class SkeletonShadeLambda22(
  val `$shape`: Shape,
  val `$containerColor`: Color,
  val `$modifier`: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ShadeIcon(shape = `$shape`, containerColor = `$containerColor`, modifier = `$modifier`)
  }
}
