/*
 * Backs a floating toolbar's horizontal list with tab models. submitList replaces the whole list
 * and redraws every row, and each bound row shows its tab's label, selected state and tap handler.
 */
package com.android.wallpaper.picker.customization.ui.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.customization.ui.viewmodel.FloatingToolbarTabViewModel
import com.google.android.apps.wallpaper.R

/** Shows the tabs of a sheet's floating toolbar, each a label that a tap selects. */
class FloatingToolbarTabAdapter : RecyclerView.Adapter<FloatingToolbarTabAdapter.TabViewHolder>() {
    private var tabs: List<FloatingToolbarTabViewModel> = emptyList()

    class TabViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun submitList(tabs: List<*>) {
        // Items that are not FloatingToolbarTabViewModel are dropped, so a list of three with one
        // string in it yields two tabs.
        this.tabs = tabs.filterIsInstance<FloatingToolbarTabViewModel>()
        notifyDataSetChanged()
    }

    override fun getItemCount() = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.floating_toolbar_tab, parent, false)
                as TextView
        )

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = tabs[position]
        holder.textView.text = tab.text
        holder.textView.isSelected = tab.isSelected
        // A null onClick clears the listener, so a recycled row keeps no handler from an earlier
        // tab.
        holder.textView.setOnClickListener(tab.onClick?.let { onClick -> { onClick() } })
    }
}
