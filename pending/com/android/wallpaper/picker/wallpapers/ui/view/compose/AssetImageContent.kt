/*
 * Wraps a call to AssetImageView for one thumbnail category and modifier in an object that any
 * caller holding a Composer can run directly as a plain Function2.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory

class AssetImageContent(
    private val category: ThumbnailsViewModelCategory,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
  /**
   * Built once per instance, so every invoke renders the category and modifier captured at
   * construction.
   */
  private val content: @Composable () -> Unit = { AssetImageView(category, modifier) }

  // A @Composable lambda compiles to a Function2<Composer, Int, Unit>; run it with the caller's
  // composer.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int): Unit =
      (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
