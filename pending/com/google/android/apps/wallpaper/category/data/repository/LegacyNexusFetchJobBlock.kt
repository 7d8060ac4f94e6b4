/*
 * Runs the repository's legacy Nexus live category fetch through executeFetch under a fixed label.
 */
package com.google.android.apps.wallpaper.category.data.repository

class LegacyNexusFetchJobBlock(private val repository: GoogleWallpaperCategoryRepository) {
  suspend operator fun invoke() {
    repository.executeFetch("LegacyNexusLiveCategories") {
        repository.fetchLegacyNexusLiveCategories()
      }
  }
}
