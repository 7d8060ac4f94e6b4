package com.android.wallpaper.picker.category.ui.view.compose

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.res.use
import com.android.systemui.dynamiccolors.R as SystemUiR
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.bumptech.glide.Glide
import com.google.android.apps.wallpaper.R

/**
 * Loads the tile image into the given image view. Nothing is reloaded while the view's tag
 * already holds the same thumbnail asset and default drawable.
 */
class TileImageLoaderAction(
    private val model: TileViewModel,
    private val context : Context
) : (Any?) -> Unit {
    override fun invoke(controller: Any?) {

        val thumbnailAsset: Asset? = model.collectionThumbnailAsset
        val imageView = controller as ImageView
        // Falls back to materialColorSecondary when the theme's colorSecondary is missing or not a
        // color. This color is both the placeholder and the color handed to the asset load.
        val color =
            context
                .obtainStyledAttributes(intArrayOf(android.R.attr.colorSecondary))
                .use { it.getColorStateList(0)?.defaultColor }
                ?: context.getColor(SystemUiR.color.materialColorSecondary)
        val defaultDrawable = model.icon
        // Pair compares both parts with equals, so the same asset and drawable match an earlier
        // call.
        val tag = Pair(thumbnailAsset, defaultDrawable)

        // Returning here avoids clearing and reloading an image that is already in place.
        if (imageView.tag == tag) {
            return
        }

        imageView.tag = tag
        // Cancels any earlier request for this view first, so an older load cannot overwrite the
        // new one.
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(ColorDrawable(color))
        if (thumbnailAsset != null) {
            // load thumbnail from thumbnailAsset
            thumbnailAsset.loadDrawable(context, imageView, color)
        } else {
            // load thumbnail from default drawable or set image fallback
            if (model.icon == null) {
                // With neither an asset nor a drawable, the solid placeholder stays and a
                // background color is added.
                imageView.setBackgroundColor(
                    context.getColor(R.color.myphoto_background_color)
                )
            } else {
                Glide.with(context).load(model.icon).into(imageView)
            }
        }
    }
}
