/*
 * A scope-receiver lambda that runs the repository's legacy Nexus live-category fetch through
 * executeFetch.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

internal class LegacyNexusFetchLambda(private val repository: GoogleWallpaperCategoryRepository) :
    suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The key is fixed, so every instance passes the same name; the scope is ignored.
    repository.executeFetch(
        "LegacyNexusLiveCategories",
        repository::fetchLegacyNexusLiveCategories)
  }
}
