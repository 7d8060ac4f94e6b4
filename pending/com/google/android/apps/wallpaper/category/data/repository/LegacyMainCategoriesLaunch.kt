/*
 * Starts the legacy main category fetches on a caller-supplied coroutine scope, each as a separate
 * launchUniqueFetch call with its own label.
 */
package com.google.android.apps.wallpaper.category.data.repository

import kotlinx.coroutines.CoroutineScope

private fun GoogleWallpaperCategoryRepository.fetchLegacyMainCategoriesBlock(scope: CoroutineScope) {
  // Each call pairs a bound repository method with a string label; this non-suspending function
  // returns without waiting on any fetch.
  scope.launchUniqueFetch(this::fetchSystemStaticCategories, "SystemStaticCategories")
  scope.launchUniqueFetch(this::fetchPixelLiveCategories, "PixelLiveCategories")
  scope.launchUniqueFetch(this::fetchLegacyNexusLiveCategories, "LegacyNexusLiveCategories")
  scope.launchUniqueFetch(this::fetchPrivateDeviceWallpapers, "PrivateDeviceWallpapers")
  scope.launchUniqueFetch(this::fetchBackdropWallpaperCategories, "BackdropWallpaperCategories")
  scope.launchUniqueFetch(this::fetchThirdPartyAppCategories, "ThirdPartyAppCategories")
  scope.launchUniqueFetch(
    this::fetchThirdPartyLiveWallpaperCategories, "ThirdPartyLiveWallpaperCategories")
  scope.launchUniqueFetch(this::fetchCuratedPhotosCategory, "CuratedPhotosCategory")
}
