/*
 * Wraps a tile view model as a () -> Unit, so each invocation forwards to whatever target
 * currently holds.
 */
package com.android.wallpaper.picker.customization.data.content

import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModelPackThemePromotionTile

class PackThemePromotionTileInvoker(var target: WallpaperCarouselViewModelPackThemePromotionTile) :
    () -> Unit {
    override operator fun invoke() {
        target.invoke()
    }
}
