/*
 * Lists live wallpapers from the repository's live wallpapers client, leaving out a fixed set of
 * packages.
 */
package com.google.android.apps.wallpaper.category.data.repository

import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel

internal class ThirdPartyAppCategoriesLambda(
    private val repository: GoogleWallpaperCategoryRepository,
    private val excludedPackages: Set<String>
) : suspend (String) -> List<LiveWallpaperModel> {
  override suspend operator fun invoke(name: String): List<LiveWallpaperModel> {
    // The name is ignored; only excludedPackages shapes the query.
    return repository.liveWallpapersClient.getAllWallpapers(excludedPackages)
  }
}
