/*
 * Resolves the grid span of a cell by looking up the item at the given index in items and passing
 * it, with the span scope, to the span function, returning that result unchanged. Both lateinit
 * fields must be assigned before the grid first asks for a span, and an index outside items
 * throws.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider

import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel

class ThumbnailGridItemSpan() :
    Function2<LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl, Int, GridItemSpan> {

    lateinit var items: List<CategoryWallpapersItemViewModel>
    lateinit var span: Function2<LazyGridItemSpanScope, CategoryWallpapersItemViewModel, GridItemSpan>

    override fun invoke(
        scope: LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl,
        index: Int,
    ): GridItemSpan {
        return span.invoke(
            scope,
            items.get(index),
        )
    }
}
