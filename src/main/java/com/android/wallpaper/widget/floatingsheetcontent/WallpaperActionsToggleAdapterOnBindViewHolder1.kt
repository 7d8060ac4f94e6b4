/*
 * Handles a click on one toggle row: a checked switch reports -1 to the effect listener, and an
 * unchecked one reports this row's position.
 */
package com.android.wallpaper.widget.floatingsheetcontent

import android.view.View

/** Click listener for a wallpaper action item that toggles the wallpaper effect. */
class WallpaperActionsToggleAdapterOnBindViewHolder1(val position: Int, val viewHolder: WallpaperActionsToggleAdapter.ViewHolder, val adapter: WallpaperActionsToggleAdapter) : View.OnClickListener {




    override fun onClick(view: View) {
                if (viewHolder.switchView.isChecked) {
                    adapter.wallpaperEffectSwitchListener.onEffectSwitchChanged(-1)
                } else {
                    adapter.wallpaperEffectSwitchListener.onEffectSwitchChanged(position)
                }

                // Rebinds every row, not only the clicked one, so each switch is redrawn after the
                // listener call.
                adapter.notifyDataSetChanged()
    }
}
