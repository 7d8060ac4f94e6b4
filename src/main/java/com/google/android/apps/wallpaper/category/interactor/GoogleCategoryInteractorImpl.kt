/*
 * Merges the category flows of the Google and the default repository into the picker's lists. The
 * lateinit dependencies must be set before any of the lazy flows is first read, since each lazy
 * block reads them once when it is built. categories waits on both repositories' fetched flags
 * and, once both are true, merges seven category flows; the other two flows follow subsets of the
 * Google repository.
 */
package com.google.android.apps.wallpaper.category.interactor

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import com.google.android.apps.wallpaper.util.CategoryMerger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** Gives the categories of the picker's main grid, from the Google and the default repository. */
@OptIn(ExperimentalCoroutinesApi::class)
class GoogleCategoryInteractorImpl {
    /**
     * Reading any flow below before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var googleWallpaperCategoryRepository: GoogleWallpaperCategoryRepository
    lateinit var defaultWallpaperCategoryRepository: DefaultWallpaperCategoryRepository
    lateinit var categoryMerger: CategoryMerger
    lateinit var backgroundScope: CoroutineScope

    /**
     * The merged categories, once both repositories have fetched theirs; empty until then. A new
     * fetched state replaces the categories being followed.
     */
    val categories: Flow<List<CategoryModel>> by lazy {
        // Emits nothing until both fetched flags have emitted at least once.
        combine(
                googleWallpaperCategoryRepository.isAllCategoriesFetched,
                defaultWallpaperCategoryRepository.isDefaultCategoriesFetched,
            ) { googleFetched, defaultFetched ->
                googleFetched && defaultFetched
            }
            .flatMapLatest { fetched ->
                if (!fetched) {
                    // While either flag is false, one empty list is emitted; flatMapLatest cancels
                    // any earlier merged flow, so its lists stop.
                    flowOf(emptyList())
                } else {
                    val google = googleWallpaperCategoryRepository
                    // Waits until every one of the seven flows has emitted, then re-merges on each
                    // change of any of them.
                    combine(
                        listOf(
                            google.backdropWallpaperCategories,
                            google.packWallpaperCategories,
                            google.systemStaticCategories,
                            google.legacyNexusLiveCategories,
                            google.pixelLiveCategories,
                            google.thirdPartyLiveWallpaperCategory,
                            defaultWallpaperCategoryRepository.onDeviceCategory.map {
                                // The on-device category is a single nullable value, turned into a
                                // list of zero or one so it matches the others.
                                listOfNotNull(it)
                            },
                        )
                    ) {
                        // The merger gets the lists in this order: backdrop, pack, system static,
                        // legacy live, Pixel live, third-party live, on-device.
                        categoryMerger.merge(it.toList())
                    }
                }
            }
    }

    /** Whether the network (backdrop) categories are there. */
    val isNetworkCategoriesNotEmpty: Flow<Boolean> by lazy {
        // Follows every change of the backdrop list: false while it is empty.
        googleWallpaperCategoryRepository.backdropWallpaperCategories.map { it.isNotEmpty() }
    }

    /**
     * The categories whose wallpapers recents come from, recomputed when any of them or the
     * recents' fetched state changes.
     */
    val defaultRecentCategories: Flow<List<CategoryModel>> by lazy {
        val google = googleWallpaperCategoryRepository
        // The recents flag's value is ignored; it only holds back the first merge until it emits
        // and triggers a new merge when it changes.
        combine(
            google.thirdPartyLiveWallpaperCategory,
            google.backdropWallpaperCategories,
            google.legacyNexusLiveCategories,
            google._isRecentCategoriesFetched,
        ) { thirdPartyLive, backdrop, legacyNexusLive, _ ->
            categoryMerger.merge(listOf(thirdPartyLive, backdrop, legacyNexusLive))
        }
    }
}
