package com.android.wallpaper.picker.category.ui.view.compose

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Clears any pending Glide request for the given image view.
 */
class TileImageClearAction : (Any?) -> Unit {
    /**
     * Must be assigned before invoke. Only its application context is used.
     */
    lateinit var context: Context

    override fun invoke(controller: Any?) {
        val imageView = controller as ImageView
        Glide.with(context.applicationContext).clear(imageView)
    }
}
