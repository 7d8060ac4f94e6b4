package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Function-object wrapper that composes LayerListImage for the given index and modifier on the
 * caller's composer.
 */
class LayerListImageContent(private val index: Int, private val modifier: Modifier) :
    Function2<Composer, Int, Unit> {
  private val content: @Composable () -> Unit = { LayerListImage(index, modifier) }

  // A @Composable lambda compiles to a Function2<Composer, Int, Unit>; run it with the caller's
  // composer.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int): Unit =
      (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
