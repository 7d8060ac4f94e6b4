package com.android.wallpaper.picker.customization.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.apps.wallpaper.R

/**
 * The wallpapers entry of the customization options: its collapsed button opens the wallpaper
 * categories; once its carousel has tiles it expands, with the carousel's own button instead.
 */
class WallpaperPickerEntry(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var collapsedButton: Button
    /** The button of the expanded wallpaper carousel. */
    var moreWallpapersButton: Button? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        collapsedButton = requireViewById(R.id.collapsed_button)
        moreWallpapersButton = findViewById(R.id.more_wallpapers_button)
    }

    fun setExpandable(expandable: Boolean) {
        collapsedButton.isVisible = !expandable
        moreWallpapersButton?.isVisible = expandable
    }
}
