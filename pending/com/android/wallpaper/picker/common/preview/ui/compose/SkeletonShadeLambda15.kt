/*
 * Composable lambda that holds an optional title slot, a modifier and body text, and passes all
 * three unchanged to Notification when invoked.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SkeletonShadeLambda15(
  val `$title`: (@Composable() () -> Unit)?,
  val `$modifier`: Modifier,
  val `$body`: String,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Notification(
      title = `$title`,
      modifier = `$modifier`,
      body = `$body`,
    )
  }
}
