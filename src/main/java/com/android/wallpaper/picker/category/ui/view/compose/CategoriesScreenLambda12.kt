package com.android.wallpaper.picker.category.ui.view.compose

import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel

/** Click callbacks of the categories screen that share one class; [classId] selects the behaviour. */
class CategoriesScreenLambda12(private val classId: Byte) : () -> Unit {
    /**
     * Must be set before invoke, and its type must match classId, or the cast throws
     * ClassCastException.
     */
    @JvmField var captured: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = captured
        when (classId.toInt()) {
            // onTileClicked is nullable, so a tile without a handler ignores the click.
            0 -> (target as TileViewModel).onTileClicked?.invoke()
            1 -> (target as (Boolean) -> Unit).invoke(true)
            // Refreshes the photos of the "My photos" category in the background.
            else -> (target as CategoriesViewModel).myPhotosInteractor.updateMyPhotos()
        }
    }
}
