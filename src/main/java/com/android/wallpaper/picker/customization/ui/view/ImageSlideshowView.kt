package com.android.wallpaper.picker.customization.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Shows its images one after another, each for a few seconds; none when it has no images. */
class ImageSlideshowView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var images: List<Int> = emptyList()
    private var index = 0
    private val next = Runnable { show(index + 1) }

    /** Shows [imageResources] from the first; with [animate], it moves on to the next in turn. */
    fun setImageResources(imageResources: List<Int>, animate: Boolean) {
        removeCallbacks(next)
        images = imageResources
        if (images.isEmpty()) setImageDrawable(null) else show(0)
        if (!animate) removeCallbacks(next)
    }

    private fun show(position: Int) {
        index = position % images.size
        setImageResource(images[index])
        if (images.size > 1) postDelayed(next, SLIDE_DURATION_MS)
    }

    private companion object {
        const val SLIDE_DURATION_MS = 3000L
    }
}
