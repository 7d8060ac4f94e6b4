/*
 * Each invoke starts a fresh async fetch job in the repository's backgroundScope and returns its
 * Deferred typed as Any.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

// classId selects which category fetch job is started in the background scope.
class GoogleWallpaperCategoryRepositoryFetchJobFactory(private val classId: Byte) : () -> Any {
    /**
     * Must be assigned before invoke runs, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: GoogleWallpaperCategoryRepository

    override fun invoke(): Any {
        // 0 picks legacyNexusFetchJob and 1 backdropFetchJob; any other value, such as 2 or -1,
        // picks thirdPartyLiveFetchJob.
        return when (classId.toInt()) {
            0 ->
                repository.backgroundScope.async(start = CoroutineStart.DEFAULT) {
                    repository.legacyNexusFetchJob()
                }
            1 ->
                repository.backgroundScope.async(start = CoroutineStart.DEFAULT) {
                    repository.backdropFetchJob()
                }
            else ->
                repository.backgroundScope.async(start = CoroutineStart.DEFAULT) {
                    repository.thirdPartyLiveFetchJob()
                }
        }
    }
}
