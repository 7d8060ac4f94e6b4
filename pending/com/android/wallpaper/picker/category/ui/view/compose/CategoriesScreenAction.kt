/*
 * Runs one of three update blocks, picked by actionType, on whatever object was put in model
 * before the call. Type 0 pushes a tile's slideshow resources into an ImageSlideshowView. Type 1
 * writes a dismissal flag into banner state reached through the categories view model. Any other
 * type adds one lazy-list item per photo tile. Both model and the argument are cast unchecked, so
 * a mismatch with actionType throws ClassCastException.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.PhotosViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.ui.view.ImageSlideshowView

/**
 * A unified class for several update blocks that act on [model].
 *
 * @param actionType 0 updates the slideshow images of a tile, 1 stores the banner dismissal state,
 *   any other value adds the photo tiles to a lazy list.
 */
class CategoriesScreenAction(
    private val actionType: Int
) : (Any?) -> Unit {

    /**
     * Must be assigned before invoke, which reads it once per call.
     */
    var model: Any? = null

    override fun invoke(controller: Any?) {
        val currentModel = model
        if (actionType == 0) {
            val tileViewModel = currentModel as TileViewModel
            val slideshowView = controller as ImageSlideshowView

            // The tag caches the last applied resources, so repeated calls with equal resources
            // skip setImageResources.
            if (slideshowView.tag != tileViewModel.slideshowImageRes) {
                slideshowView.tag = tileViewModel.slideshowImageRes
                slideshowView.setImageResources(tileViewModel.slideshowImageRes, true)
            }
        } else if (actionType == 1){
            val model = currentModel as CategoriesViewModel
            val isDismissed = controller as Boolean
            model.curatedPhotosInteractor.googleWallpaperCategoryRepository._dismissBanner.value =
                isDismissed
        } else {
            val model = currentModel as PhotosViewModel
            val lazyListScope = controller as LazyListScope

            // An empty tileViewModels list adds no items.
            lazyListScope.items(
                count = model.tileViewModels.size,
                key = null,
                contentType = PhotosSectionItemsIndexed2(
                    actionType = 0,
                    items = model.tileViewModels,
                ),
                itemContent = PhotosSectionItemsIndexed3(
                    tileViewModels = model.tileViewModels,
                ),
            )
        }
    }
}
