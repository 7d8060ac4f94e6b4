/*
 * Provides the standalone collection IDs that CategoryFilterFlow filters on, and starts background
 * fetches of creative and pack wallpaper categories through the repository. The dependencies are
 * lateinit and assigned from outside, so they must be set before either update method runs.
 */
package com.google.android.apps.wallpaper.category.domain.interactor

import android.content.Context
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoogleCreativeCategoryInteractorImpl {
    companion object {
        /**
         * JvmField exposes the list to Java as a static field with no getter.
         */
        @JvmField
        val STANDALONE_COLLECTION_IDS = listOf("com.google.android.apps.magicportrait")
    }

    lateinit var context: Context
    lateinit var wallpaperCategoryRepository: GoogleWallpaperCategoryRepository
    lateinit var backgroundScope: CoroutineScope
    lateinit var categories: CategoryFilterFlow
    lateinit var standaloneCategories: CategoryFilterFlow

    /** Fetches the creative and pack wallpaper categories in the background. */
    fun updateCreativeCategories() {
        // Each fetch runs in its own coroutine, so the two may finish in either order, and this
        // method returns without waiting for them.
        backgroundScope.launch { wallpaperCategoryRepository.fetchCreativeWallpaperCategories() }
        backgroundScope.launch { wallpaperCategoryRepository.fetchPackWallpaperCategories() }
    }

    /** Fetches the pack wallpaper categories in the background. */
    fun updatePackThemeCategory() {
        backgroundScope.launch { wallpaperCategoryRepository.fetchPackWallpaperCategories() }
    }
}
