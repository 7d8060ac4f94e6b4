package com.google.android.apps.wallpaper.category.client

/**
 * Retrieves and returns the stub APK package name if available, or null otherwise.
 */
internal suspend fun LegacyWallpaperClientImpl.fetchStubPackageName(): String? =
  partnerProvider.mPackageName
