/*
 * Loads the wallpapers that the launcher package declares in its metadata, converts them to
 * wallpaper models and publishes them to _privateDeviceWallpapers. A missing package or missing
 * metadata yields null, which leaves the published value unchanged; any other exception is logged
 * instead of thrown.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.pm.PackageManager
import android.util.Log

import com.android.wallpaper.model.AppResourceWallpaperInfo

suspend fun GoogleWallpaperCategoryRepository.fetchPrivateDeviceWallpapers() {
  try {
    val legacyWallpaperClient = googleWallpaperCategoryClient.legacyWallpaperClient
    val privateDeviceWallpapers =
      try {
          val applicationInfo =
            legacyWallpaperClient.packageManager.getApplicationInfo(
              "com.google.android.launcher",
              PackageManager.GET_META_DATA,
            )

          // Without launcher metadata there are no private device wallpapers to load.
          val wallpaperClassNamesResource = applicationInfo.metaData?.getInt("wallpapers", 0)
          if (wallpaperClassNamesResource != null) {
            AppResourceWallpaperInfo.getAll(
              legacyWallpaperClient.context,
              applicationInfo,
              wallpaperClassNamesResource,
            )
          } else {
            null
          }
        } catch (e: PackageManager.NameNotFoundException) {
          null
        }
        ?.map { wallpaperModelFactory.getWallpaperModel(context, it) }
    // Null keeps any previously published list.
    if (privateDeviceWallpapers != null) {
      _privateDeviceWallpapers.value = privateDeviceWallpapers
    }
  } catch (e: Exception) {
    Log.e("GoogleWallpaperCategoryRepository", "Error fetching private device wallpapers", e)
  }
}
