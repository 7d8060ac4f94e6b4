package com.google.android.apps.wallpaper.category.client

import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log

/**
 * Retrieves and returns the stub APK resources if available, or null otherwise.
 */
internal suspend fun LegacyWallpaperClientImpl.fetchStubResources(): Resources? =
  try {
    // A NameNotFoundException from this read is logged and turned into null, so a missing stub APK
    // gives no resources.
    partnerProvider.mResources
  } catch (e: PackageManager.NameNotFoundException) {
    Log.w("LegacyWallpaperClientImpl", "Stub APK not found: ", e)
    null
  }
