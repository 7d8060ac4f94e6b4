package com.android.wallpaper.picker.category.ui.view.compose

import com.android.wallpaper.picker.category.ui.viewmodel.PhotosViewModel

/**
 * A unified class for photos section click logic.
 *
 * @param actionType 0 and 1 both invoke the section click callback of the PhotosViewModel.
 */
class PhotosSectionClickAction(
    private val actionType: Int
) : () -> Unit {
    /**
     * Must be assigned before invoke, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var model: PhotosViewModel

    override fun invoke() {
        if (actionType == 0) {
            // A null onSectionClicked makes the click do nothing.
            model.onSectionClicked?.invoke()
        } else {
            model.onSectionClicked?.invoke()
        }
    }
}
