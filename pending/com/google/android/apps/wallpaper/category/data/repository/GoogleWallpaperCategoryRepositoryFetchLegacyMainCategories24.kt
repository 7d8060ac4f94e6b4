/*
 * Loads the wallpapers bundled as resources of the launcher package and publishes them as
 * wallpaper models in the repository's private device wallpapers state. The resource id comes from
 * the package's "wallpapers" metadata entry. A missing package or missing metadata leaves the
 * state untouched, and any other exception is logged rather than thrown.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.pm.PackageManager
import android.util.Log
import com.android.wallpaper.model.AppResourceWallpaperInfo
import com.android.wallpaper.model.WallpaperInfo

class GoogleWallpaperCategoryRepositoryFetchLegacyMainCategories24(private val repository: GoogleWallpaperCategoryRepository) {
    suspend operator fun invoke() {
        try {
            val legacyWallpaperClient = repository.googleWallpaperCategoryClient.legacyWallpaperClient
            // Wallpapers bundled with the launcher are listed in its metadata.
            val all: Iterable<WallpaperInfo>? = try {
                val applicationInfo = legacyWallpaperClient.packageManager.getApplicationInfo("com.google.android.launcher", PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData
                if (metaData != null) {
                    // A missing "wallpapers" key yields the default 0, which is passed to getAll
                    // unchanged.
                    AppResourceWallpaperInfo.getAll(legacyWallpaperClient.context, applicationInfo, metaData.getInt("wallpapers", 0))
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (all != null) {
                // The mapped list is built in full and then assigned once, replacing any previous
                // value.
                repository._privateDeviceWallpapers.value = all.map { repository.wallpaperModelFactory.getWallpaperModel(repository.context, it) }
            }
        } catch (e: Exception) {
            Log.e("GoogleWallpaperCategoryRepository", "Error fetching private device wallpapers", e)
        }
    }
}
