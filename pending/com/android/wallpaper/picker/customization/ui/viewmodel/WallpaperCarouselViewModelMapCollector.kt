/*
 * Applies one of five fixed transforms to each upstream value and passes the result to a
 * downstream collector, with classId choosing the transform. Branches 0 to 2 turn a list of
 * CategoryModel into a list of TileViewModel whose click handlers come from the view model. Branch
 * 3 turns an optional Intent into one optional tile. Both lateinit properties must be assigned
 * before the first emit, or that emit throws; WallpaperCarouselViewModelMapFlow assigns both when
 * it is collected.
 */
package com.android.wallpaper.picker.customization.ui.viewmodel

import android.content.Intent
import android.graphics.ImageDecoder
import com.android.wallpaper.picker.category.ui.view.SectionCardinality
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * classId is fixed for the life of the instance, so one collector applies the same branch to every
 * value it receives.
 */
class WallpaperCarouselViewModelMapCollector(val classId: Byte) : FlowCollector<Any?> {
    /**
     * Receives every transformed value in the order upstream emits them; it must be set before
     * emit runs.
     */
    lateinit var downstream: FlowCollector<Any?>
    lateinit var viewModel: WallpaperCarouselViewModel
    /**
     * Any classId other than 0 to 3 emits a Boolean: true only when the list holds at least
     * carouselItemsMinCount items, as the fallback and promotion lists that keep it do, so with a
     * minimum of 3, three items give true and two give false.
     */
    override suspend fun emit(value: Any?) {
        // classId selects which of the view model's map transforms is applied to the upstream value
        when (classId) {
            // Tiles keep the input order, and each one gets its own click handler from
            // packThemePromotionTileClick, built at the time of that emission.
            0.toByte() -> {
                val categories = value as List<CategoryModel>
                downstream.emit(categories.map { category ->
                    val collectionCategory = category.collectionCategoryData
                    val commonCategoryData = category.commonCategoryData
                    TileViewModel(
                        image = commonCategoryData.thumbnailDrawable,
                        thumbnailAsset = collectionCategory?.thumbAsset,
                        label = commonCategoryData.title,
                        isEnabled = true,
                        cardinality = SectionCardinality.Triple,
                        contentDescription = commonCategoryData.title,
                        onClick = viewModel.packThemePromotionTileClick(category),
                    )
                }.filterNotNull())
            }
            // Unlike branch 0, these tiles set no contentDescription, and standaloneSectionClick
            // is called once for each item.
            1.toByte() -> {
                val items = value as List<CategoryModel>
                downstream.emit(items.map { click ->
                    TileViewModel(
                        image = click.commonCategoryData.thumbnailDrawable,
                        thumbnailAsset = click.collectionCategoryData?.thumbAsset,
                        label = click.commonCategoryData.title,
                        isEnabled = true,
                        cardinality = SectionCardinality.Triple,
                        onClick = viewModel.standaloneSectionClick(),
                    )
                })
            }
            // A category yields a tile only when it has collection data whose wallpaperModels list
            // is non-null and non-empty. For example, three categories, one with null collection
            // data and one with an empty model list, give exactly one tile.
            2.toByte() -> {
                val categories = value as List<CategoryModel>
                downstream.emit(
                    categories.filter { it.collectionCategoryData != null }
                        .mapNotNull { category ->
                            val collectionCategoryData = category.collectionCategoryData
                            // Only the first wallpaper model is passed to the click handler; any
                            // others are ignored.
                            val creativeAppWallpaper = category.collectionCategoryData
                                ?.wallpaperModels
                                ?.firstOrNull()
                            if (collectionCategoryData != null && creativeAppWallpaper != null) {
                                // The shared photo_shuffle drawable is decoded again for each tile
                                // on every emission.
                                TileViewModel(
                                    image =
                                        ImageDecoder.decodeDrawable(
                                            ImageDecoder.createSource(
                                                viewModel.promotionUtil.get().appContext.resources,
                                                R.drawable.photo_shuffle,
                                            )
                                        ),
                                    label = category.commonCategoryData.title,
                                    isEnabled = true,
                                    cardinality = SectionCardinality.Triple,
                                    onClick =
                                        viewModel.creativePromotionClick(
                                            category,
                                            creativeAppWallpaper,
                                        ),
                                )
                            } else {
                                null
                            }
                        }
                )
            }
            // Emits exactly one value, a single tile or null, rather than a list.
            3.toByte() -> {
                val themePacksIntent = value as Intent?
                val themePacksTileViewModel =
                    themePacksIntent?.let { intent ->
                        with(viewModel.promotionUtil.get()) {
                            TileViewModel(
                                image = appContext.getDrawable(R.drawable.theme_packs),
                                label = appContext.getString(R.string.theme_packs_title),
                                isEnabled = true,
                                contentDescription = appContext.getString(R.string.theme_packs_title),
                                onClick = viewModel.themePackClick(intent),
                            )
                        }
                    }

                // A null Intent is forwarded as null, not skipped, so downstream still gets one
                // value for every upstream emission.
                downstream.emit(themePacksTileViewModel)
            }
            else -> downstream.emit((value as List<*>).size >= viewModel.carouselItemsMinCount)
        }
    }
}
