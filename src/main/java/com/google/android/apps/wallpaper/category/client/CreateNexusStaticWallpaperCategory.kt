package com.google.android.apps.wallpaper.category.client

import android.content.res.Resources
import com.android.wallpaper.model.SystemStaticWallpaperInfo
import com.android.wallpaper.model.WallpaperCategory

/**
 * Creates and returns a [WallpaperCategory] with the stub APK's static wallpaper(s) of the given
 * category, or null if there are none.
 */
internal suspend fun LegacyWallpaperClientImpl.createNexusStaticWallpaperCategory(
  packageName: String?,
  stubApkResources: Resources,
  categoryName: String,
): WallpaperCategory? {
  val wallpapers: List<SystemStaticWallpaperInfo> =
    SystemStaticWallpaperInfo.getAll(stubApkResources, packageName, categoryName)
  // With no wallpapers there is no category at all, so callers get null rather than an empty
  // category.
  if (wallpapers.isEmpty()) return null

  // Get the index of the featured image.
  val resId: Int =
    stubApkResources.getIdentifier(
      "${categoryName}_featured_image",
      "string",
      packageName,
    )
  // Stays 0, the first wallpaper, when the featured-image string is missing or matches no
  // wallpaper id; otherwise the first match wins.
  var featuredIndex = 0
  if (resId != 0) { // 0 means resource not found.
    val featuredImageId: String = stubApkResources.getString(resId)
    for (i in 0..wallpapers.size - 1) {
      if (wallpapers[i].mWallpaperId == featuredImageId) {
        featuredIndex = i
        break
      }
    }
  }
  val title: String = getTitleForNexusStaticWpCategory(categoryName, stubApkResources)
  return WallpaperCategory(
    title,
    "nexus_static_category_$categoryName",
    featuredIndex,
    wallpapers,
  )
}
