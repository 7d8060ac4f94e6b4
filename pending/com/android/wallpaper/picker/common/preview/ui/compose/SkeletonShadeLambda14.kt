/*
 * Composable lambda that captures a modifier and a grid flag and renders SkeletonShade with them
 * unchanged.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SkeletonShadeLambda14(
  val `$useGrid`: Boolean,
  val `$modifier`: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SkeletonShade(modifier = `$modifier`, useGrid = `$useGrid`)
  }
}
