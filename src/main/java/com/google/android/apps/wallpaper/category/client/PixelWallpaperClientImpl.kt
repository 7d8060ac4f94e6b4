/*
 * Builds wallpaper categories from the resources of a separately installed live wallpaper package.
 * refreshAllResources loads that package's Resources on bgScope into a shared Deferred.
 * getPixelLiveCategories and getPixelLiveWallpaperPackageNames await it and return empty lists
 * when it yields null. All four lateinit properties must be assigned before use, or access throws.
 * Each category comes from one entry of a named string array, and per-entry resources supply its
 * title, priority, package, featured service and optional service filter.
 */
package com.google.android.apps.wallpaper.category.client

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log

import com.android.wallpaper.model.Category
import com.android.wallpaper.model.DownloadableLiveWallpaperInfo
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperCategory

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/** Pixel-exclusive wallpaper categories. */
class PixelWallpaperClientImpl {
  lateinit var context: Context
  lateinit var bgScope: CoroutineScope
  lateinit var packageManager: PackageManager
  /**
   * Read by both getters and replaced on each refresh; a getter already awaiting an older instance
   * gets that instance's result.
   */
  lateinit var pixelApkResourcesDeferred: Deferred<Resources?>

  suspend fun getNexusLiveWallpaperCategories(
    apkResources: Resources,
    apkName: String,
    packageName: String
  ): List<Category> {
    val liveCategories = ArrayList<Category>()
    val categoryNamesResId =
      apkResources.getIdentifier(
        apkName,
        "array",
        packageName
      )

    // getIdentifier returns 0 when no such resource exists, so a missing names array yields an
    // empty list.
    if (categoryNamesResId == 0) {
      return liveCategories
    }

    val categoryNames = apkResources.getStringArray(categoryNamesResId)
    // Title, package name and featured service name are not guarded, so a missing one throws
    // NotFoundException out of this method.
    for (i in categoryNames.indices) {
      val nexusLiveWallpaperCategory =
        withContext(bgScope.coroutineContext) {
          val categoryTitle =
            apkResources.getString(
              apkResources.getIdentifier(
                categoryNames[i] + "_title",
                "string",
                packageName
              )
            )

          // Stays -1 when the priority resource is absent, because getInteger on identifier 0
          // throws the caught exception.
          var categoryPriority = -1
          try {
            categoryPriority =
              apkResources.getInteger(
                apkResources.getIdentifier(
                  categoryNames[i] + "_priority",
                  "integer",
                  packageName
                )
              )
          } catch (ignored: Resources.NotFoundException) {
          }

          val categoryPackageName =
            apkResources.getString(
              apkResources.getIdentifier(
                categoryNames[i] + "_package_name",
                "string",
                packageName
              )
            )

          val categoryFeaturedServiceName =
            apkResources.getString(
              apkResources.getIdentifier(
                categoryNames[i] + "_featured_service_name",
                "string",
                packageName
              )
            )

          val serviceNameFilterResId =
            apkResources.getIdentifier(
              categoryNames[i] + "_service_names",
              "array",
              packageName
            )
          // Null unless a per-category service name array exists.
          var categoryServiceNames: List<String>? = null
          if (serviceNameFilterResId != 0) {
            val serviceNames = apkResources.getStringArray(serviceNameFilterResId)
            categoryServiceNames = serviceNames.toList()
          }

          // Find all live wallpapers for this category.
          val nexusWallpapers =
            LiveWallpaperInfo.getFromSpecifiedPackage(
              context,
              categoryPackageName,
              categoryServiceNames,
              categoryNames[i]
            )
          // Downloadable entries are appended after installed ones, which fixes the indices
          // searched for the featured wallpaper.
          nexusWallpapers.addAll(
            DownloadableLiveWallpaperInfo.getFromSpecifiedPackage(
              context,
              categoryPackageName,
              categoryServiceNames,
              categoryNames[i]
            )
          )

          if (!nexusWallpapers.isEmpty()) {
            // Find which wallpaper is featured for the category.
            var defaultWallpaperIdx = 0
            // This i shadows the category index; the first wallpaper whose service name matches
            // wins, otherwise index 0 is kept.
            for (i in nexusWallpapers.indices) {
              if (categoryFeaturedServiceName ==
                  nexusWallpapers[i].wallpaperComponent.serviceName
              ) {
                defaultWallpaperIdx = i
                break
              }
            }
            // Here i is again the category's position, so the third name gets the id
            // "nexus_live_category_2". Priority is 151 plus the clamped value: 5 gives 156, and a
            // missing priority (-1) gives 151.
            WallpaperCategory(
              categoryTitle,
              "nexus_live_category_$i",
              defaultWallpaperIdx,
              nexusWallpapers,
              (151 + max(0.0, categoryPriority.toDouble())).toInt(),
              true,
              "com.google.pixel.livewallpaper.action.DOWNLOAD_LIVE_WALLPAPER",
            )
          } else {
            null
          }
        }

      // Categories with no wallpapers are dropped, so the result can be shorter than the names
      // array.
      if (nexusLiveWallpaperCategory != null) {
        liveCategories.add(nexusLiveWallpaperCategory)
      }
    }

    return liveCategories
  }

  suspend fun getPixelLiveCategories(): List<Category> {
    val pixelApkResources = pixelApkResourcesDeferred.await() ?: return listOf()
    return getNexusLiveWallpaperCategories(
      pixelApkResources,
      PIXEL_LIVE_CATEGORIES,
      PIXEL_LIVE_WALLPAPER_PACKAGE
    )
  }

  suspend fun getPixelLiveWallpaperPackageNames(): List<String> {
    val pixelApkResources = pixelApkResourcesDeferred.await() ?: return listOf()
    val result = ArrayList<String>()
    val pixelCategoriesArrayId: Int =
      pixelApkResources.getIdentifier(
        PIXEL_LIVE_CATEGORIES,
        "array",
        PIXEL_LIVE_WALLPAPER_PACKAGE
      )
    if (pixelCategoriesArrayId != 0) {
      val categoryNames = pixelApkResources.getStringArray(pixelCategoriesArrayId)
      for (name in categoryNames) {
        // Names keep the array's order; a category without a _package_name string makes getString
        // throw.
        result.add(
          pixelApkResources.getString(
            pixelApkResources.getIdentifier(
              name + "_package_name",
              "string",
              PIXEL_LIVE_WALLPAPER_PACKAGE
            )
          )
        )
      }
    }
    return result
  }

  /**
   * Blocking PackageManager calls; returns null when the package is missing, which is logged, or
   * when it declares no meta-data.
   */
  fun initPixelApkResources(): Resources? {
    var apkResources: Resources? = null
    try {
      val apkInfo =
        packageManager.getApplicationInfo(
          PIXEL_LIVE_WALLPAPER_PACKAGE,
          PackageManager.GET_META_DATA
        )
      if (apkInfo.metaData != null) {
        val pixelApkResources = packageManager.getResourcesForApplication(apkInfo)
        apkResources = pixelApkResources
      }
    } catch (e: PackageManager.NameNotFoundException) {
      Log.w(TAG, "Pixel APK not found: ", e)
    }
    return apkResources
  }

  /** Reloads the Pixel live wallpaper package's resources, and waits until they are known. */
  suspend fun refreshAllResources() {
    // The new Deferred is stored before awaiting, so getters called meanwhile wait on the reload
    // rather than the old value.
    pixelApkResourcesDeferred = bgScope.async { initPixelApkResources() }
    pixelApkResourcesDeferred.await()
  }

  companion object {
    private const val TAG = "PixelWallpaperClientImpl"
    private const val PIXEL_LIVE_CATEGORIES = "pixel_live_categories"
    private const val PIXEL_LIVE_WALLPAPER_PACKAGE = "com.google.pixel.livewallpaper"
  }
}
