package com.android.wallpaper.picker.customization.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.apps.wallpaper.R

/**
 * The chip that suggests a theme pack, shown while the pack app has a suggestion; its cancel button
 * hides it.
 */
class PackThemeSuggestedChip(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.pack_theme_suggested_chip, this)
    }

    val suggestedChip: View = requireViewById(R.id.suggested_chip)
    val suggestedChipText: TextView = requireViewById(R.id.suggested_chip_text)
    val icon: ImageView = requireViewById(R.id.suggested_chip_icon)
    val cancelButton: ImageView = requireViewById(R.id.suggested_chip_cancel)
    var hideSuggestedChip = false

    init {
        cancelButton.setOnClickListener {
            hideSuggestedChip = true
            visibility = GONE
        }
    }
}
