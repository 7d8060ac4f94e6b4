/*
 * A suspending lambda with a coroutine-scope receiver that hands a stored category name and fetch
 * action to the repository's executeFetch.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

internal class LaunchUniqueFetchLambda(
    private val repository: GoogleWallpaperCategoryRepository,
    private val categoryName: String,
    private val fetchAction: suspend () -> Unit
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The scope argument is unused, so this runs in whatever coroutine invokes it.
    repository.executeFetch(categoryName, fetchAction)
  }
}
