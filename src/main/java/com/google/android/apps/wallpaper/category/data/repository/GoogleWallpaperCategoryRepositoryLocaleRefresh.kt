/*
 * On a locale change, refreshes all client resources, then starts two category fetches in the
 * caller's scope.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun GoogleWallpaperCategoryRepository.refreshForLocaleChange(scope: CoroutineScope) {
    googleWallpaperCategoryClient.refreshAllResources()
    // These launches start only after refreshAllResources returns, and this function returns
    // without waiting for either fetch.
    scope.launch { fetchLegacyMainCategories() }
    scope.launch { fetchDelayedCategories() }
}
