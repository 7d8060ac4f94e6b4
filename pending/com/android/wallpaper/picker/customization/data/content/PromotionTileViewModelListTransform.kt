/*
 * Turns a list of category models into promotion carousel tiles in a fixed order: one cinemagraph
 * tile per model, then a custom clocks tile when the caller asks for it, then a custom icons tile
 * when the AI icon activity is available, and finally a shape effects tile and a weather effects
 * tile, which are always added. Each tile logs its own tag through util.logger when clicked and
 * carries a navigation event saying where it leads. Strings, drawables, the package manager and
 * the clock editor intent all come from util. An empty model list still yields at least the two
 * effect tiles.
 */
package com.android.wallpaper.picker.customization.data.content

import android.content.pm.PackageManager
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.NavigationEvent
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.icon.data.repository.GoogleIconStyleRepository
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import com.google.android.apps.wallpaper.R

/**
 * Builds the promotion tiles: one tile per cinemagraph category, followed by the tiles of the
 * extra features that are available.
 */
class PromotionTileViewModelListTransform(val util: GooglePromotionUtil) {

    /**
     * The cinemagraph tiles open the "ANIMATE" effect only if the AI icons app is enabled and its
     * version code is at least 31000; otherwise they open no specific effect.
     */
    suspend operator fun invoke(models: List<CategoryModel>, showCustomClocks: Boolean) =
        buildList {
            // Resolved once per invoke, before any tile is built, so every cinemagraph tile in one
            // list gets the same navigation item, and a null result is passed through as that
            // item.
            val cinamagraphX =
                try {
                    val packageInfo =
                        util.appContext.packageManager.getPackageInfo(
                            "com.google.android.apps.ai.icons",
                            0,
                        )
                    // applicationInfo can be null, and comparing with == true counts that as
                    // disabled. For example, an enabled package at version 30999 gives null, while
                    // version 31000 gives "ANIMATE".
                    if (
                        packageInfo.applicationInfo?.enabled == true &&
                            packageInfo.longVersionCode >= 31000L
                    ) {
                        "ANIMATE"
                    } else {
                        null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // getPackageInfo throws NameNotFoundException when the package isn't
                    // installed, and that case is handled the same way as a disabled package. Any
                    // other exception propagates out of invoke.
                    null
                }

            // Every cinemagraph tile uses the same title and description string. Only the drawable
            // and the thumbnail URI come from the model, and the URI is null when the model has no
            // collection data.
            addAll(
                models.map { model ->
                    TileViewModel(
                        drawable = model.commonCategoryData.thumbnailDrawable,
                        drawableUri = model.collectionCategoryData?.thumbAsset,
                        title = util.appContext.getString(R.string.cinamagraph_title),
                        contentDescription =
                            util.appContext.getString(R.string.cinamagraph_title),
                        customClickAction = {
                            util.logger.logPromoCarouselTileClick("animate")
                        },
                        navigationEvent =
                            NavigationEvent.NavigateToExtendedWallpaperEffects(
                                item = cinamagraphX,
                            ),
                    )
                }
            )

            // Check if clock activity is enabled.
            if (showCustomClocks) {
                // Added only when the caller passes showCustomClocks; nothing here checks the
                // device for the clock editor.
                add(
                    TileViewModel(
                        drawable = util.appContext.getDrawable(R.drawable.custom_clocks),
                        title = util.appContext.getString(R.string.custom_clocks_title),
                        contentDescription =
                            util.appContext.getString(R.string.custom_clocks_title),
                        customClickAction = {
                            util.logger.logPromoCarouselTileClick("custom_clocks")
                        },
                        navigationEvent =
                            NavigationEvent.NavigateToClockEditor().apply {
                                // The clock editor intent is created while the list is being
                                // built, not when the tile is clicked.
                                intent = util.clockStyleViewUtil.createClockEditorIntent()
                            },
                    )
                )
            }

            // Check if the AI icon activity is available.
            if (
                GoogleIconStyleRepository.isAiIconActivityAvailable(
                    context = util.appContext,
                    packageManager = util.packageManager,
                )
            ) {
                // This check goes through util.packageManager, while the cinemagraph check above
                // uses util.appContext.packageManager, and it runs again on every invoke.
                add(
                    TileViewModel(
                        drawable = util.appContext.getDrawable(R.drawable.custom_icons),
                        title = util.appContext.getString(R.string.custom_icons_title),
                        contentDescription =
                            util.appContext.getString(R.string.custom_icons_title),
                        customClickAction = {
                            util.logger.logPromoCarouselTileClick("custom_icons")
                        },
                        navigationEvent =
                            NavigationEvent.NavigateToIconStyle(item = GoogleIconStyle.CREATE),
                    )
                )
            }

            // Add shape effects
            add(
                TileViewModel(
                    drawable = util.appContext.getDrawable(R.drawable.mp_shape_effect),
                    title = util.appContext.getString(R.string.shape_effects_title),
                    contentDescription = util.appContext.getString(R.string.shape_effects_title),
                    customClickAction = {
                        util.logger.logPromoCarouselTileClick("shape_effects")
                    },
                    navigationEvent =
                        NavigationEvent.NavigateToExtendedWallpaperEffects(
                            item = "SHAPES",
                        ),
                )
            )

            // Weather effects
            add(
                TileViewModel(
                    drawable = util.appContext.getDrawable(R.drawable.mp_weather_effect),
                    title = util.appContext.getString(R.string.weather_effects_title),
                    contentDescription = util.appContext.getString(R.string.weather_effects_title),
                    customClickAction = {
                        util.logger.logPromoCarouselTileClick("weather_effects")
                    },
                    navigationEvent =
                        NavigationEvent.NavigateToExtendedWallpaperEffects(
                            item = "WEATHER",
                        ),
                )
            )
        }
}
