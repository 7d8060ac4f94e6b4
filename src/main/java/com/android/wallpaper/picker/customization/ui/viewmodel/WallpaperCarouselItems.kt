package com.android.wallpaper.picker.customization.ui.viewmodel

import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints

/**
 * Determines which source (Curated, Random/Photos or Focused) to use for the Carousel.
 */
internal suspend fun WallpaperCarouselViewModel.combineCarouselItems(
    curatedItems: List<TileViewModel>,
    focusedItems: List<TileViewModel>,
    randomItems: List<TileViewModel>,
    photosItems: List<TileViewModel>,
): List<TileViewModel> {
    // The flags are resolved here, but no flag currently changes the choice below.
    EntryPoints.get(
            context.applicationContext,
            DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
        )
        .provideFlagsProvider
        .get() as Flags

    // Random and Photos are offered together as one fallback.
    val combinedRandomAndPhotos = randomItems + photosItems

    // Curated must exceed carouselItemsMinCount, while the fallbacks only need to reach it. With
    // exactly that many curated items, Random + Photos is used if it has enough items. If no
    // source qualifies, the carousel gets an empty list.
    return when {
        // Priority 1: Curated
        curatedItems.size > carouselItemsMinCount -> curatedItems
        // Priority 2: Combined Random + Photos
        combinedRandomAndPhotos.size >= carouselItemsMinCount -> combinedRandomAndPhotos
        // Priority 3: Focused
        focusedItems.size >= carouselItemsMinCount -> focusedItems
        else -> emptyList()
    }
}
