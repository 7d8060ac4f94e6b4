/*
 * Float callback that ignores its argument and does nothing.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

internal class SkeletonShadeLambda5 : (Float) -> Unit {
  override fun invoke(it: Float) {
    // Do nothing
  }
}
