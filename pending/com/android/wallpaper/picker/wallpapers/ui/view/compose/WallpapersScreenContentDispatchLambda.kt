/*
 * Runs one of several small actions on its single argument, chosen by classId: turning on test
 * tags as resource ids for a semantics receiver, giving a lazy grid item a full-line span, or
 * building a full-size image view from a Context.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

// Several small lambdas merged into one class; classId selects which one runs.
private class WallpapersScreenContentDispatchLambda(private val classId: Byte) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (classId.toInt()) {
            // Returns Unit so this branch still yields a value for the Any? result.
            0 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            // The span equals maxLineSpan, so the item fills a whole row or column of the grid;
            // ids 1, 2 and 3 all return this same span.
            1 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            2 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            3 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            else ->
                ImageView(p1 as Context).apply {
                    // Any id other than 0 to 3 lands here and casts p1 to Context; CENTER_CROP
                    // scales the image to cover the view, trimming what overflows.
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // -1 for width and height is MATCH_PARENT, so the view fills its parent.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
        }
}
