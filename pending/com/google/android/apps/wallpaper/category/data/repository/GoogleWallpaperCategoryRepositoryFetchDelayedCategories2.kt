/*
 * Launches the creative and pack category fetches in the given scope, in that order, each through
 * launchUniqueFetch under its own label. Between the two launches it looks up the flags provider
 * from the Hilt singleton entry point and logs the collection field message.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.util.Log
import com.android.wallpaper.config.Flags
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope

class GoogleWallpaperCategoryRepositoryFetchDelayedCategories2(private val repository: GoogleWallpaperCategoryRepository) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        repository.launchUniqueFetch(coroutineScope, repository::fetchCreativeWallpaperCategories, "CreativeWallpaperCategories")
        // The flags are resolved, but the collection field is always treated as enabled.
        EntryPoints.get(repository.context.applicationContext, DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java).provideFlagsProvider.get() as Flags
        Log.d("GoogleWallpaperCategoryRepository", "Collection Field is Enabled")
        // Reached only if the entry point lookup and the cast to Flags above complete without
        // throwing; otherwise the pack fetch is never launched, though the creative fetch already
        // has been.
        repository.launchUniqueFetch(coroutineScope, repository::fetchPackWallpaperCategories, "PackWallpaperCategories")
    }
}
