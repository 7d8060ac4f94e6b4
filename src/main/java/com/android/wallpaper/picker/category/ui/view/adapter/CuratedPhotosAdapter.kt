package com.android.wallpaper.picker.category.ui.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.category.ui.view.viewholder.CuratedPhotoHolder
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.ui.view.ImageSlideshowView
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.R

/** The tiles of the wallpaper carousel: curated photos and promotion tiles; a tap goes to [onClick]. */
class CuratedPhotosAdapter(
    var items: List<TileViewModel>,
    private val curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    private val userEventLogger: ThemesUserEventLogger,
    private val onClick: (TileViewModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // A view type of its own: the loading adapter this one is swapped in for leaves its holders to
    // be recycled here, and they must not be bound as tiles.
    override fun getItemViewType(position: Int) = R.layout.curated_photo_item


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.curated_photo_item, parent, false)
        return CuratedPhotoHolder(view).apply {
            curatedPhotoImage = view.requireViewById(R.id.curated_photo_image)
            curatedPhotoGradient = view.requireViewById(R.id.curated_photo_gradient)
            curatedPhotoTitle = view.requireViewById(R.id.curated_photo_title)
            imageSlideshowView = view.requireViewById<ImageSlideshowView>(R.id.image_slideshow)
            curatedPhotosTimeUtil = this@CuratedPhotosAdapter.curatedPhotosTimeUtil
            userEventLogger = this@CuratedPhotosAdapter.userEventLogger
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CuratedPhotoHolder
        val tile = items[position]
        holder.isFirst = position == 0
        holder.itemView.contentDescription = tile.contentDescription
        holder.itemView.setOnClickListener { onClick(tile) }
        tile.collectionThumbnailAsset?.let { holder.setAsset(it) }
            ?: holder.curatedPhotoImage.setImageDrawable(tile.icon)
        holder.updateTitleVisibility(tile, true)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CuratedPhotoHolder)?.cleanUp()
    }

    override fun getItemCount() = items.size
}
