/*
 * Holds shared layout listeners and view-tree observers for the app icon floating sheet, and sets
 * up its horizontal option lists. The six fields live on a singleton object, so they are shared
 * process-wide and keep whatever was last assigned until it is replaced or cleared. Nothing in
 * this file writes them.
 */
package com.android.customization.picker.icon.ui.binder

import android.content.Context
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.common.ui.view.SingleRowListItemSpacing
import com.android.wallpaper.picker.option.ui.adapter.OptionItemAdapter2
import com.google.android.apps.wallpaper.R

object AppIconFloatingSheetBinder {
    var shapeContentOnGlobalLayoutListener: ContentHeightListener? = null
    var styleContentOnGlobalLayoutListener: StyleContentHeightListener? = null
    var labelContentOnGlobalLayoutListener: ContentHeightListener? = null
    var shapeContentObserver: ViewTreeObserver? = null
    var styleContentObserver: ViewTreeObserver? = null
    var labelContentObserver: ViewTreeObserver? = null

    /**
     * Lays the list out as one horizontal row that is not reversed. It adds outer padding and gaps
     * between items from dimension resources, then attaches the adapter.
     */
    fun initOptionList(
        view: RecyclerView,
        context: Context,
        adapter: OptionItemAdapter2,
    ) {
        view.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                /* reverseLayout= */ false,
            )
        view.addItemDecoration(
            SingleRowListItemSpacing(
                horizontalPaddingPx =
                    context.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_content_horizontal_padding
                    ),
                horizontalSpacingPx =
                    context.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_list_item_horizontal_space
                    ),
            )
        )
        view.adapter = adapter
    }
}
