package com.android.wallpaper.picker.customization.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.apps.wallpaper.R

/** The wallpapers entry of the customization options; its button opens the wallpaper categories. */
class WallpaperPickerEntry(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var collapsedButton: Button
    /** The button of the expanded wallpaper carousel, which this entry does not show. */
    var moreWallpapersButton: Button? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        collapsedButton = requireViewById(R.id.collapsed_button)
    }
}
