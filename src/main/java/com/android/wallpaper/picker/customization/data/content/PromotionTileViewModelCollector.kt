/*
 * Turns each upstream list of categories into a list of promotion tiles and sends it downstream.
 * Every emission builds the list anew: one tile per category, then an optional custom icons tile,
 * then fixed shape and weather tiles. The category tiles' entry point depends on whether an icons
 * package is installed and enabled. Strings, drawables and click logging all come from the shared
 * owner, so its fields must be set before collection starts.
 */
package com.android.wallpaper.picker.customization.data.content

import android.content.pm.PackageManager
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.NavigationEvent
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.icon.data.repository.GoogleIconStyleRepository
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * unsafeFlow is the downstream collector; owner supplies the context, the package manager and the
 * logger.
 */
class PromotionTileViewModelCollector(
    private val unsafeFlow: FlowCollector<List<TileViewModel>>,
    private val owner: GooglePromotionUtil,
) : FlowCollector<List<CategoryModel>> {
    /**
     * Example: two categories with the icon activity available give 2 + 1 + 2 = 5 tiles; an empty
     * list without it still gives the two fixed tiles.
     */
    override suspend fun emit(value: List<CategoryModel>) {
        run {
            val tmp = run { val value = value
                run { val tmp1 = run {
                    // The animated entry point is only offered when the AI icons app is
                    // enabled and recent enough.
                    val version: String? =
                        try {
                            // The package lookup runs once per emission, so every category tile
                            // shares one entry point; it uses the context's package manager, not
                            // the owner's field.
                            val am = owner.appContext.packageManager
                            val info = am.getPackageInfo("com.google.android.apps.ai.icons", 0)
                            val enabled = info.applicationInfo?.enabled == true
                            // Both an enabled application and a version code at or above the
                            // threshold are needed; a disabled package, or one with missing
                            // application info, yields null.
                            if (enabled && info.longVersionCode >= 31_000L) {
                                "ANIMATE"
                            } else {
                                null
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }

                    // Each tile keeps its category's thumbnail drawable and, if present, the
                    // collection thumbnail asset; every category tile gets the same title and
                    // description resource.
                    value.map { categoryModel ->
                        val icon = categoryModel.commonCategoryData.thumbnailDrawable
                        val collectionInfo = categoryModel.collectionCategoryData?.thumbAsset
                        TileViewModel(
                            icon = icon,
                            collectionThumbnailAsset = collectionInfo,
                            title = owner.appContext.getString(R.string.cinamagraph_title),
                            contentDescription =
                                owner.appContext.getString(R.string.cinamagraph_title),
                            navigationEvent =
                                NavigationEvent.NavigateToExtendedWallpaperEffects(
                                    entryPoint = version,
                                    defaultLoadCount = 10,
                                ),
                            onTileClicked = {
                                owner.logger.logPromoCarouselTileClick("animate")
                            },
                        )
                    }
                }
                    tmp1 }
            }
            val tmp0 =
                run {
                    // A fresh list is built per emission and copied to a read-only list at the
                    // end, so later additions never reach downstream.
                    val mutableListOf = kotlin.collections.mutableListOf<TileViewModel>()
                    mutableListOf.addAll(tmp)
                    // The custom icons tile is the only appended tile that can be skipped; it
                    // opens the icon style screen at its create destination.
                    if (
                        GoogleIconStyleRepository.isAiIconActivityAvailable(
                            owner.appContext,
                            owner.packageManager,
                        )
                    ) {
                        mutableListOf.add(
                            TileViewModel(
                                icon = owner.appContext.getDrawable(R.drawable.custom_icons),
                                title = owner.appContext.getString(R.string.custom_icons_title),
                                contentDescription =
                                    owner.appContext.getString(R.string.custom_icons_title),
                                navigationEvent =
                                    NavigationEvent.NavigateToIconStyle(
                                        startDestinationArg = GoogleIconStyle.CREATE
                                    ),
                                onTileClicked = {
                                    owner.logger.logPromoCarouselTileClick("custom_icons")
                                },
                            )
                        )
                    }
                    // Shape and weather tiles are always appended in this order, with fixed entry
                    // points and the same load count as the category tiles.
                    mutableListOf.add(
                        TileViewModel(
                            icon = owner.appContext.getDrawable(R.drawable.mp_shape_effect),
                            title = owner.appContext.getString(R.string.shape_effects_title),
                            contentDescription =
                                owner.appContext.getString(R.string.shape_effects_title),
                            navigationEvent =
                                NavigationEvent.NavigateToExtendedWallpaperEffects(
                                    entryPoint = "SHAPES",
                                    defaultLoadCount = 10,
                                ),
                            onTileClicked = {
                                owner.logger.logPromoCarouselTileClick("shape_effects")
                            },
                        )
                    )
                    mutableListOf.add(
                        TileViewModel(
                            icon = owner.appContext.getDrawable(R.drawable.mp_weather_effect),
                            title = owner.appContext.getString(R.string.weather_effects_title),
                            contentDescription =
                                owner.appContext.getString(R.string.weather_effects_title),
                            navigationEvent =
                                NavigationEvent.NavigateToExtendedWallpaperEffects(
                                    entryPoint = "WEATHER",
                                    defaultLoadCount = 10,
                                ),
                            onTileClicked = {
                                owner.logger.logPromoCarouselTileClick("weather_effects")
                            },
                        )
                    )
                    mutableListOf.toList()
                }
            // Emits one list per upstream list, suspending until the downstream collector has
            // handled it.
            return unsafeFlow.emit(tmp0)
        }
    }
}
