package com.android.wallpaper.picker.category.ui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.R

/**
 * The carousel while its photos load: a few empty tiles. The load is timed from here, so the
 * rendered photos can report how long they took.
 */
class LoadingAnimationAdapter(
    private val colorUpdateViewModel: ColorUpdateViewModel,
    private val shouldAnimateColor: () -> Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val userEventLogger: ThemesUserEventLogger,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        curatedPhotosTimeUtil.startTime = System.currentTimeMillis()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.curated_photo_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.requireViewById<View>(R.id.curated_photo_title).visibility = View.GONE
    }

    override fun getItemCount() = LOADING_TILE_COUNT

    private companion object {
        const val LOADING_TILE_COUNT = 3
    }
}
