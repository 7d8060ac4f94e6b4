/*
 * Wraps one of three fetch jobs as a no-argument function that returns a Deferred, started eagerly
 * in the repository's background scope. The repository field must be set before invoke runs.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

class GoogleWallpaperCategoryRepositoryExternalSyntheticLambda0(private val classId: Byte) : () -> Any? {
    /**
     * Being lateinit, calling invoke before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: GoogleWallpaperCategoryRepository

    // The class id selects which fetch job is started in the background scope.
    override fun invoke(): Any? = when (classId) {
        // Id 0 runs the legacy Nexus job and 1 the backdrop job; any other byte runs the
        // third-party live job.
        0.toByte() -> repository.backgroundScope.async(start = CoroutineStart.DEFAULT, block = { GoogleWallpaperCategoryRepositoryLegacyNexusFetchJob21(repository)(this) })
        1.toByte() -> repository.backgroundScope.async(start = CoroutineStart.DEFAULT, block = { GoogleWallpaperCategoryRepositoryBackdropFetchJob21(repository)(this) })
        else -> repository.backgroundScope.async(start = CoroutineStart.DEFAULT, block = { GoogleWallpaperCategoryRepositoryThirdPartyLiveFetchJob21(repository)(this) })
    }
}
