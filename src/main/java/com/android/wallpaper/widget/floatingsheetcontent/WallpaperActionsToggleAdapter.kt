package com.android.wallpaper.widget.floatingsheetcontent

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView

/** An effect a creative wallpaper's app offers, and whether it is the one applied. */
class WallpaperAction(val label: String, val effectId: String, var toggled: Boolean)

/**
 * The rows of a creative wallpaper's effects, each a switch showing whether its effect is applied.
 * A tap on a row tells [wallpaperEffectSwitchListener] the effect to apply, or -1 for none.
 */
class WallpaperActionsToggleAdapter(
    private val actions: List<WallpaperAction>,
    val wallpaperEffectSwitchListener: WallpaperEffectSwitchListener,
) : RecyclerView.Adapter<WallpaperActionsToggleAdapter.ViewHolder>() {

    /** Told the position of the effect to apply, or -1 when none is. */
    fun interface WallpaperEffectSwitchListener {
        fun onEffectSwitchChanged(checkedItem: Int)
    }

    /** A row: its switch shows the state, and the row takes the taps. */
    class ViewHolder(val switchView: Switch) :
        RecyclerView.ViewHolder(FrameLayout(switchView.context).apply { addView(switchView) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            Switch(parent.context).apply {
                isClickable = false
                isFocusable = false
            }
        ).apply {
            itemView.layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = actions[position]
        holder.switchView.text = action.label
        holder.switchView.isChecked = action.toggled
        holder.itemView.setOnClickListener(
            WallpaperActionsToggleAdapterOnBindViewHolder1(position, holder, this)
        )
    }

    override fun getItemCount() = actions.size
}
