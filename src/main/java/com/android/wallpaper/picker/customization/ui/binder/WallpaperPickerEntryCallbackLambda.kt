package com.android.wallpaper.picker.customization.ui.binder

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel

/**
 * Callback on [target]: with [classId] 0 it tints a [Drawable], with 1 it colors a [TextView]'s
 * text, otherwise it refreshes the curated photos of a [WallpaperCarouselViewModel].
 */
public class WallpaperPickerEntryCallbackLambda(
    public val target: Any,
    private val classId: Byte,
) : (Any) -> Unit {
    /**
     * A [target] of the wrong type, or a [value] that is not an Int, throws ClassCastException.
     * Any [classId] other than 0 or 1 refreshes and ignores [value].
     */
    override fun invoke(value: Any) {
        when (classId.toInt()) {
            0 -> (target as Drawable).setTint(value as Int)
            1 -> (target as TextView).setTextColor(value as Int)
            else -> {
                val model = target as WallpaperCarouselViewModel
                model.curatedPhotosInteractor.refreshContent()
            }
        }
    }
}
