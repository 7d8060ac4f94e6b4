/*
 * Composable lambda that captures an optional icon slot, a modifier, a title and a description,
 * and passes all four unchanged to LargeTile when invoked.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SkeletonShadeLambda4(
  val `$icon`: (@Composable() () -> Unit)?,
  val `$modifier`: Modifier,
  val `$title`: String,
  val `$description`: String,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    LargeTile(
      icon = `$icon`,
      modifier = `$modifier`,
      title = `$title`,
      description = `$description`,
    )
  }
}
