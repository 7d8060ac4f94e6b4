/*
 * Launches the creative category fetch and then the pack category fetch in the caller's scope,
 * each through launchUniqueFetch with its own label. The flags provider looked up between the two
 * launches has no effect on whether the pack fetch starts.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.util.Log
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope

internal fun GoogleWallpaperCategoryRepository.launchDelayedFetches(scope: CoroutineScope) {
    launchUniqueFetch(scope, ::fetchCreativeWallpaperCategories, "CreativeWallpaperCategories")

    // The flags are resolved, but the collection field is always treated as enabled.
    EntryPoints.get(context.applicationContext, SingletonCImpl::class.java)
        .provideFlagsProvider
        .get()
    Log.d("GoogleWallpaperCategoryRepository", "Collection Field is Enabled")
    launchUniqueFetch(scope, ::fetchPackWallpaperCategories, "PackWallpaperCategories")
}
