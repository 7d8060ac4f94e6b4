/*
 * Composable lambda that captures an optional icon slot and a modifier and forwards both unchanged
 * to SmallTile on each invocation.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SkeletonShadeLambda20(
  val `$icon`: (@Composable() () -> Unit)?,
  val `$modifier`: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SmallTile(icon = `$icon`, modifier = `$modifier`)
  }
}
