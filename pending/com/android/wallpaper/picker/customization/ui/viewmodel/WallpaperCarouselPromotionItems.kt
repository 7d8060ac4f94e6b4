/*
 * Builds the carousel tile list from the curated tiles, then the optional scratch tile, then four
 * fixed promotion tiles. Each promotion tile's click launches a coroutine in the view model's
 * scope that passes the tile to emitPromotionNavigation, which emits the tile's navigation event.
 * The list is returned only if it reaches carouselItemsMinCount.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import android.graphics.ImageDecoder
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

internal suspend fun WallpaperCarouselViewModel.addPromotionItems(
    curatedItems: List<TileViewModel>,
    scratchItem: TileViewModel?,
): List<TileViewModel> {
    // Copies the curated list, so appending never changes the caller's list.
    val appCategories = curatedItems.toMutableList()
    // A null scratch tile is skipped and adds nothing to the count.
    scratchItem?.let { appCategories.add(it) }
    // This local shadows the property of the same name; its appContext supplies every drawable and
    // string below.
    val promotionUtil = promotionUtil.get()
    // The click handlers set here are replaced below by ones that emit the tile's navigation event.
    val customIcon =
        TileViewModel(
            defaultDrawable = promotionUtil.appContext.getDrawable(R.drawable.custom_icons),
            text = promotionUtil.appContext.getString(R.string.custom_icons_title),
            overlayIcon = null,
            showTitle = true,
            contentDescription = promotionUtil.appContext.getString(R.string.custom_icons_title),
            onClick = {},
            navigationEvent = NavigationEvent.NavigateToIconStyle(GoogleIconStyle.CREATE),
        )

    val shapeEffects =
        TileViewModel(
            defaultDrawable = promotionUtil.appContext.getDrawable(R.drawable.mp_shape_effect),
            text = promotionUtil.appContext.getString(R.string.shape_effects_title),
            overlayIcon = null,
            showTitle = true,
            contentDescription = promotionUtil.appContext.getString(R.string.shape_effects_title),
            onClick = {},
            navigationEvent = NavigationEvent.NavigateToExtendedWallpaperEffects(),
        )

    // Decoded with ImageDecoder, so decoding happens while the list is built and can throw if the
    // resource cannot be read.
    val animatePhoto =
        TileViewModel(
            defaultDrawable =
                ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(
                        promotionUtil.appContext.resources,
                        R.drawable.cinemagraph,
                    )
                ),
            text = promotionUtil.appContext.getString(R.string.cinamagraph_title),
            overlayIcon = null,
            showTitle = true,
            contentDescription = promotionUtil.appContext.getString(R.string.cinamagraph_title),
            onClick = {},
            navigationEvent = NavigationEvent.NavigateToExtendedWallpaperEffects(focusEffect = "ANIMATE"),
        )

    // Shares its destination with the shape and animate tiles; only the focusEffect value differs.
    val weatherPhoto =
        TileViewModel(
            defaultDrawable = promotionUtil.appContext.getDrawable(R.drawable.mp_weather_effect),
            text = promotionUtil.appContext.getString(R.string.weather_effects_title),
            overlayIcon = null,
            showTitle = true,
            contentDescription = promotionUtil.appContext.getString(R.string.weather_effects_title),
            onClick = {},
            navigationEvent = NavigationEvent.NavigateToExtendedWallpaperEffects(focusEffect = "WEATHER"),
        )

    // This order is the order in which these tiles appear after the curated and scratch tiles.
    val promotionItems = listOf(customIcon, shapeEffects, animatePhoto, weatherPhoto)

    // copy swaps only onClick, and each closure captures its own item, so a click emits that
    // tile's event; toList returns a read-only copy.
    val applicationAndPromotionItems =
        appCategories.apply { addAll(promotionItems.map { item ->
            item.copy(onClick = { viewModelScope.launch { emitPromotionNavigation(item) } })
        }) }.toList()

    // The check is inclusive: with a minimum of 6, two curated tiles plus four promotions give 6
    // and are returned.
    if (applicationAndPromotionItems.size >= carouselItemsMinCount) {
        return applicationAndPromotionItems
    }
    return emptyList()
}
