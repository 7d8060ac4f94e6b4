/*
 * Calls the client's refreshAllResources, then launches the legacy main and delayed category
 * fetches in the caller's scope.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshDueToLocaleChangeBlock(private val repository: GoogleWallpaperCategoryRepository) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    repository.googleWallpaperCategoryClient.refreshAllResources()
    // Both fetches are launched without being joined, so invoke can return before either one
    // finishes.
    coroutineScope.launch { repository.fetchLegacyMainCategories() }
    coroutineScope.launch { repository.fetchDelayedCategories() }
  }
}
