package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.android.wallpaper.picker.category.ui.viewmodel.SectionViewModel

/**
 * Grid span for a category section. This will span the whole line if column count is greater
 * than 1.
 */
class CategoriesGridItemSpan : (LazyGridItemSpanScope, SectionViewModel) -> GridItemSpan {
    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        section: SectionViewModel,
    ): GridItemSpan {
        // A column count of 1 or less, including zero or negative, takes one cell. Any larger
        // count fills the line, e.g. 3 columns span maxLineSpan.
        val span = if (section.columnCount <= 1) 1 else lazyGridItemSpanScope.maxLineSpan
        return GridItemSpan(span)
    }
}
