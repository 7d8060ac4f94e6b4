/*
 * Maps each value from an upstream flow to a carousel value and forwards it to unsafeFlow, with
 * classId picking one of five mappings: creative tiles, standalone tiles, promotion tiles, a pack
 * theme tile or a size check. The SpecialMap flows build this collector and set unsafeFlow and
 * viewModel before any emit can run. Each mode casts its input to the type it expects without any
 * check, so it relies on the upstream it is wired to.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Intent
import com.android.wallpaper.picker.category.ui.view.SectionCardinality
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.FlowCollector

class WallpaperCarouselViewModelSpecialMap1Collector(val classId: Byte) : FlowCollector<Any?> {

    lateinit var unsafeFlow: FlowCollector<Any?>
    lateinit var viewModel: WallpaperCarouselViewModel

    /**
     * Every branch calls unsafeFlow.emit exactly once per upstream value, so downstream gets one
     * result for each upstream emission, even when that result is an empty list or null.
     */
    override suspend fun emit(it: Any?) {
        when (classId.toInt()) {
            // Creative section tiles
            0 -> {
                // Each category becomes a three-wide tile, and its title also serves as the
                // content description. The click handler is built from viewModel at this point and
                // is bound to that category.
                val creativeSection =
                    (it as List<CategoryModel>)
                        .map { categoryModel ->
                            TileViewModel(
                                drawable = categoryModel.commonCategoryData.thumbnailDrawable,
                                asset = categoryModel.collectionCategoryData?.thumbAsset,
                                cardinality = SectionCardinality.Triple,
                                title = categoryModel.commonCategoryData.title,
                                contentDescription = categoryModel.commonCategoryData.title,
                                isClickable = true,
                                onClick =
                                    viewModel.WallpaperCarouselViewModelCreativeSectionTile(
                                        categoryModel
                                    ),
                            )
                        }
                        .filterNotNull()
                unsafeFlow.emit(creativeSection)
            }

            // Standalone section tiles
            1 -> {
                // These tiles take the same data as the creative tiles but have no content
                // description. Their click handler comes from a viewModel call that takes no
                // category.
                val standaloneSection =
                    (it as List<CategoryModel>).map {
                        TileViewModel(
                            drawable = it.commonCategoryData.thumbnailDrawable,
                            asset = it.collectionCategoryData?.thumbAsset,
                            cardinality = SectionCardinality.Triple,
                            title = it.commonCategoryData.title,
                            isClickable = true,
                            onClick = viewModel.WallpaperCarouselViewModelStandaloneSectionTile(),
                        )
                    }
                unsafeFlow.emit(standaloneSection)
            }

            // Creative promotion tiles built from the first wallpaper of each collection
            2 -> {
                // A category yields a tile only if it has collection data and at least one
                // wallpaper. The filter drops categories with no collection data, and mapNotNull
                // drops those whose wallpaper list is null or empty. For example, three
                // categories, one with no collection data and one with an empty wallpaper list,
                // give a single tile.
                val creativeCategorySection =
                    (it as List<CategoryModel>)
                        .filter { categoryModel -> categoryModel.collectionCategoryData != null }
                        .mapNotNull { categoryModel ->
                            categoryModel.collectionCategoryData?.wallpaperModels?.firstOrNull()?.let {
                                wallpaperModel ->
                                TileViewModel(
                                    drawable = categoryModel.commonCategoryData.thumbnailDrawable,
                                    asset = null,
                                    svgFiles =
                                        when (wallpaperModel.commonWallpaperData.id.componentName.className) {
                                            "com.google.android.apps.magicportrait.service.PhotoShuffleWallpaperService" ->
                                                listOf(
                                                    R.drawable.photo_shuffle_1,
                                                    R.drawable.photo_shuffle_2,
                                                    R.drawable.photo_shuffle_3,
                                                    R.drawable.photo_shuffle_4,
                                                )
                                            else -> null
                                        },
                                    title = categoryModel.commonCategoryData.title,
                                    isClickable = false,
                                    cardinality = SectionCardinality.Triple,
                                    onClick =
                                        viewModel.WallpaperCarouselViewModelIntentCreativePromotionTile(
                                            categoryModel,
                                            wallpaperModel,
                                        ),
                                )
                            }
                        }
                unsafeFlow.emit(creativeCategorySection)
            }

            // Pack theme promotion tile, present only when an intent is available
            3 -> {
                // A null intent yields a null tile, and that null is still emitted downstream.
                val packThemeTile =
                    (it as Intent?)?.let {
                        // promotionUtil is read through get() only when an intent is present. It
                        // supplies the app context that resolves the drawable and the title
                        // string.
                        val promotionUtil = viewModel.promotionUtil.get()
                        // The handler is built once per intent and wrapped in a lambda, so the
                        // tile invokes it with no arguments.
                        val onClick = viewModel.WallpaperCarouselViewModelPackThemePromotionTile(it)
                        TileViewModel(
                            drawable = promotionUtil.appContext.getDrawable(R.drawable.theme_packs),
                            title = promotionUtil.appContext.getString(R.string.theme_packs_title),
                            contentDescription =
                                promotionUtil.appContext.getString(R.string.theme_packs_title),
                            isClickable = true,
                            onClick = { onClick() },
                        )
                    }
                unsafeFlow.emit(packThemeTile)
            }

            // Whether the carousel holds at least the minimum item count
            else -> {
                // The comparison is inclusive, as the fallback and promotion lists are: with a
                // minimum of 3, a list of 3 gives true and a list of 2 gives false.
                val creativePromotionTile =
                    (it as List<*>).size >= viewModel.carouselItemsMinCount
                unsafeFlow.emit(creativePromotionTile)
            }
        }
    }
}
