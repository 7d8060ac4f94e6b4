/*
 * Runs the repository's third-party live wallpaper category fetch through executeFetch under a
 * fixed label.
 */
package com.google.android.apps.wallpaper.category.data.repository

class ThirdPartyLiveFetchJobBlock(private val repository: GoogleWallpaperCategoryRepository) {
  suspend operator fun invoke() {
    repository.executeFetch("ThirdPartyLiveWallpaperCategories") {
        repository.fetchThirdPartyLiveWallpaperCategories()
      }
  }
}
