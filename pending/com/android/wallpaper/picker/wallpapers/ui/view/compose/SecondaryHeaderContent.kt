/*
 * Holds SecondaryHeader's arguments and replays them through the caller's Composer on each invoke,
 * so the header can be run from a plain Function2 call.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SecondaryHeaderContent(
    private val title: String,
    private val first: Boolean,
    private val second: Boolean,
    private val onClick: Function0<Unit>,
    private val startPadding: Float,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
  /**
   * startPadding is kept as a Float and converted to Dp only here, so 16f becomes 16.dp.
   */
  private val content: @Composable () -> Unit = {
    SecondaryHeader(
        title,
        first,
        second,
        onClick,
        startPadding.dp,
        modifier,
      )
  }

  // A @Composable lambda compiles to a Function2<Composer, Int, Unit>; run it with the caller's
  // composer.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int): Unit =
      (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
