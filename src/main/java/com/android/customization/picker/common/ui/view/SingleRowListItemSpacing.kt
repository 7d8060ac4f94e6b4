package com.android.customization.picker.common.ui.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a one-row list: [horizontalPaddingPx] before the first and after the last,
 * [horizontalSpacingPx] between two. With a [divider], the gap after the item at [dividerIndex]
 * widens to hold it, drawn in the gap's middle, [dividerHeight] high when given.
 */
class SingleRowListItemSpacing(
    private val horizontalPaddingPx: Int,
    private val horizontalSpacingPx: Int,
    private val dividerIndex: Int = -1,
    private val divider: Drawable? = null,
    private val dividerHeight: Int? = null,
) : RecyclerView.ItemDecoration() {

    private fun dividerGap(position: Int) =
        if (divider != null && dividerIndex >= 0 && position == dividerIndex + 1) {
            horizontalSpacingPx + divider.intrinsicWidth
        } else {
            0
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        outRect.left = (if (position == 0) horizontalPaddingPx else horizontalSpacingPx) + dividerGap(position)
        outRect.right = if (position == count - 1) horizontalPaddingPx else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (dividerGap(parent.getChildAdapterPosition(child)) == 0) continue
            val centerX = child.left - (horizontalSpacingPx + dividerGap(dividerIndex + 1)) / 2
            val centerY = (child.top + child.bottom) / 2
            val w = divider.intrinsicWidth
            val h = dividerHeight ?: divider.intrinsicHeight
            divider.setBounds(centerX - w / 2, centerY - h / 2, centerX - w / 2 + w, centerY - h / 2 + h)
            divider.draw(canvas)
        }
    }
}
