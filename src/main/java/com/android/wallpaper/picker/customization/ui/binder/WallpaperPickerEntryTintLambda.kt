package com.android.wallpaper.picker.customization.ui.binder

import android.content.res.ColorStateList
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry

/**
 * Applies a color to the [entry]: with [classId] 0 it tints the background, otherwise it tints
 * the buttons and their text.
 */
public class WallpaperPickerEntryTintLambda(
    public val entry: WallpaperPickerEntry,
    private val classId: Byte,
) : (Int) -> Unit {
    /**
     * Any nonzero [classId], negative values included, takes the button branch; only 0 tints the
     * background.
     */
    override fun invoke(color: Int) {
        when (classId.toInt()) {
            0 -> entry.background.setTint(color)
            else -> {
                // The optional button is skipped when absent. Its icon and label both get the
                // color so they stay matched.
                entry.moreWallpapersButton?.let {
                    it.compoundDrawableTintList = ColorStateList.valueOf(color)
                    it.setTextColor(color)
                }
                entry.collapsedButton.compoundDrawableTintList = ColorStateList.valueOf(color)
                entry.collapsedButton.setTextColor(color)
            }
        }
    }
}
