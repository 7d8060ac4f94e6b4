/*
 * Serves two callbacks chosen by classId, and both read the untyped firstCapture and secondCapture
 * fields. Byte 0 receives a LazyGridScope and adds grid entries for each of the content view
 * model's wallpaperItems, shaped by the item's type and by the shared expanded MutableState. Any
 * other byte receives an ImageView and loads a category's thumbnail into it. Both captures must be
 * assigned before invoke, with the types that the chosen path casts them to.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.PlainThumbnailsViewModelCategory
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.PrimaryHeaderViewModelCategory
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.SecondaryHeaderViewModelCategory
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.TemplateThumbnailsViewModelCategory
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.android.wallpaper.util.ResourceUtils

class CategoryGridContent(private val classId: Byte) : Function1<Any, Unit> {
  /**
   * Holds the content view model when building the grid, or a ThumbnailsViewModelCategory when
   * binding a thumbnail; reading this lateinit field before it is assigned throws.
   */
  lateinit var firstCapture: Any

  /**
   * Holds the expanded MutableState, which must contain a Boolean, when building the grid, or a
   * Context when binding a thumbnail.
   */
  lateinit var secondCapture: Any
  override fun invoke(argument: Any) {
    when (classId) {
      0.toByte() -> addWallpaperItems(
          grid = argument
              as LazyGridScope
        )
      else -> bindThumbnail(
          view = argument as ImageView
        )
    }
  }

  // Each item block is wrapped in a tracked ComposableLambda, which is then cast to the composable
  // type the grid expects.
  @Suppress("UNCHECKED_CAST")
  private fun addWallpaperItems(grid: LazyGridScope) {
    val contentViewModel = firstCapture as CategoryWallpapersContentViewModel
    val expandedState = secondCapture as MutableState<*>
    // Branches are tested top to bottom, so an item that matches an earlier branch never reaches
    // the ThumbnailsViewModelCategory branch.
    for (itemViewModel in contentViewModel.wallpaperItems) {
      when (itemViewModel) {
        is PrimaryHeaderViewModelCategory -> {
          grid.item(
              span = SectionItemSpan(1),
              content = composableLambdaInstance(
                  -1645682426,
                  true,
                  PrimaryHeaderItemContent().apply { category = itemViewModel },
                ) as @Composable LazyGridItemScope.() -> Unit,
            )
        }
        is SecondaryHeaderViewModelCategory -> {
          grid.item(
              span = SectionItemSpan(2),
              content = composableLambdaInstance(
                  218854717,
                  true,
                  SecondaryHeaderItemContent().apply {
                    category = itemViewModel
                    viewModel = contentViewModel
                    expanded = expandedState
                  },
                ) as @Composable LazyGridItemScope.() -> Unit,
            )
        }
        is TemplateThumbnailsViewModelCategory -> {
          // In collapsable-section UI each asset becomes its own grid cell; otherwise the whole
          // section becomes one item. For example, five assets give five items here but a single
          // item in the else branch.
          if (contentViewModel.isCollapsableSectionUi) {
            val thumbnailAssets = itemViewModel.thumbnailAssets
            val count = thumbnailAssets.size
            val contentType =
                ItemContentType(1).apply {
                  items = thumbnailAssets
                }
            val itemContent =
                ThumbnailListItemContent(0).apply {
                  items = thumbnailAssets
                  viewModel = contentViewModel
                }
            // A null span leaves each asset at the grid's default span of one cell; the content
            // type and the item content both receive the same asset list and are called with each
            // position.
            grid.items(
                count = count,
                span = null,
                contentType = contentType,
                itemContent = composableLambdaInstance(-1117249557, true, itemContent)
                    as @Composable LazyGridItemScope.(Int) -> Unit,
              )
          } else {
            grid.item(
                span = SectionItemSpan(3),
                content = composableLambdaInstance(
                    -275181158,
                    true,
                    ThumbnailsSectionContent(0).apply {
                      category = itemViewModel
                      viewModel = contentViewModel
                    },
                  ) as @Composable LazyGridItemScope.() -> Unit,
              )
          }
        }
        is PlainThumbnailsViewModelCategory -> {
          // Plain thumbnails appear only while the shared expanded state is true; when it is false
          // this branch adds nothing, which hides the section. A non-Boolean value makes the cast
          // throw.
          if (expandedState.value as Boolean) {
            val thumbnails = itemViewModel.thumbnails
            val span =
                PlainThumbnailSpan(0).apply { category = itemViewModel }
            val count = thumbnails.size
            val itemSpan =
                ThumbnailItemSpan()
                  .apply {
                    this.span = span
                    items = thumbnails
                  }
            val contentType =
                ItemContentType(2).apply {
                  items = thumbnails
                }
            val itemContent =
                ThumbnailListItemContent(1).apply {
                  items = thumbnails
                  viewModel = contentViewModel
                }
            grid.items(
                count = count,
                span = itemSpan,
                contentType = contentType,
                itemContent = composableLambdaInstance(-1117249557, true, itemContent)
                    as @Composable LazyGridItemScope.(Int) -> Unit,
              )
          }
        }
        is ThumbnailsViewModelCategory -> {
          // Without a span argument the whole section occupies a single grid cell.
          grid.item(
              content = composableLambdaInstance(
                  -772487744,
                  true,
                  ThumbnailsSectionContent(1).apply {
                    category = itemViewModel
                    viewModel = contentViewModel
                  },
                ) as @Composable LazyGridItemScope.() -> Unit,
            )
        }
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }

  private fun bindThumbnail(view: ImageView) {
    val category = firstCapture as ThumbnailsViewModelCategory
    val context = secondCapture as Context
    val thumbnailAsset = category.thumbnailAsset
    // The tag records which asset the view shows. An equal asset skips reloading when the same
    // view is bound again, and because the tag is set before loading, a repeated call during the
    // load is also skipped. Setting the tag to null makes the next bind load again.
    if (view.tag != thumbnailAsset) {
         view.tag = thumbnailAsset
         // Loads with the theme's colorSecondary, resolved from the given context.
         category.thumbnailAsset
          .loadDrawable(context, view,
               ResourceUtils.getColorAttr(context, android.R.attr.colorSecondary))
    }
  }
}
