/*
 * Tells each on-screen CuratedPhotoHolder whether its title should show: false while the carousel
 * scrolls, true once it rests. onScrollStateChanged acts only when the state changes, and
 * onScrolled acts only on calls without movement.
 */
package com.android.wallpaper.picker.customization.ui.view.listener

import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.category.ui.view.adapter.CuratedPhotosAdapter
import com.android.wallpaper.picker.category.ui.view.viewholder.CuratedPhotoHolder

/** Hides the carousel tiles' titles while it scrolls and shows them again once it rests. */
class WallpaperTitleScrollListener : RecyclerView.OnScrollListener() {
    /**
     * Starts idle, so a first report of the idle state counts as no change.
     */
    var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == lastScrollState) return
        lastScrollState = newState
        updateTitles(recyclerView, newState == RecyclerView.SCROLL_STATE_IDLE)
    }

    /** A call without movement checks the titles of the tiles shown now. */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx == 0 && dy == 0) {
            // Reads the live scroll state rather than lastScrollState, so the titles match the
            // list's state at this call.
            updateTitles(recyclerView, recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    private fun updateTitles(recyclerView: RecyclerView, visible: Boolean) {
        // Without a CuratedPhotosAdapter there are no items to read, so nothing changes.
        val items = (recyclerView.adapter as? CuratedPhotosAdapter)?.items ?: return
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? CuratedPhotoHolder
            // Holders of other types, and holders not bound to the adapter, give NO_POSITION and
            // are skipped, so the items lookup below stays in range.
            val position = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) holder!!.updateTitleVisibility(items[position], visible)
        }
    }
}
