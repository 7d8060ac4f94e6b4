/*
 * Builds wallpaper categories from the resources of a stub package, whose Resources and package
 * name are loaded on bgScope and held in two Deferred fields. refreshAllResources starts both
 * loads, assigns them to those fields and waits for them. Every getter then awaits the same
 * Deferreds, so bgScope and the other lateinit fields must be set before use. Live categories come
 * from a string array of component names, with per-name title, priority, package and service
 * resources turned into WallpaperCategory objects. Static categories come from a separate array,
 * and each name is handed to createNexusStaticWallpaperCategory.
 */
package com.google.android.apps.wallpaper.category.client

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import com.android.wallpaper.model.Category
import com.android.wallpaper.model.DownloadableLiveWallpaperInfo
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperCategory
import com.android.wallpaper.model.WallpaperInfo
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * This class has the implementations for fetching system static and live wallpapers. It also serves
 * as a container for cached information about the system stub apk and package.
 */
class LegacyWallpaperClientImpl {

  /**
   * refreshAllResources replaces both Deferreds, and a null result from either one makes the live
   * getters return empty lists.
   */
  lateinit var stubApkResourcesDeferred: Deferred<Resources?>
  lateinit var stubPackageNameDeferred: Deferred<String?>

  lateinit var bgScope: CoroutineScope
  lateinit var packageManager: PackageManager
  lateinit var context: Context
  lateinit var partnerProvider: GooglePartnerProvider

  suspend fun getLegacyNexusLiveWallpaperCategories(): List<Category> {
    val stubApkResources = stubApkResourcesDeferred.await()

    val stubPackageName = stubPackageNameDeferred.await()
    return if (stubApkResources == null || stubPackageName == null) {
      emptyList()
    } else {
      // Reads the same fixed array name as getLegacyNexusLiveWallpaperPackageNames, so both walk
      // the same component list.
      getNexusLiveWallpaperCategories(stubApkResources, "nexus_live_categories", stubPackageName)
    }
  }

  suspend fun getLegacyNexusLiveWallpaperPackageNames(): List<String> {
    val stubApkResources = stubApkResourcesDeferred.await()
    val stubPackageName = stubPackageNameDeferred.await()
    // An empty package name also counts as absent here, which
    // getLegacyNexusLiveWallpaperCategories does not check.
    if (stubApkResources == null || stubPackageName == null || stubPackageName.isEmpty()) {
      return emptyList()
    }

    val packageNames = mutableListOf<String>()
    val categoryArrayId = stubApkResources.getIdentifier("nexus_live_categories", "array", stubPackageName)
    if (categoryArrayId != Resources.ID_NULL) {
      val categoryNames = stubApkResources.getStringArray(categoryArrayId)
      for (categoryName in categoryNames) {
        // Each array entry is a name prefix, so entry "foo" resolves to the string resource
        // "foo_package_name"; if that is missing, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        val packageNameId = stubApkResources.getIdentifier("${categoryName}_package_name", "string", stubPackageName)
        val packageName = stubApkResources.getString(packageNameId)
        packageNames.add(packageName)
      }
    }
    return packageNames
  }

  suspend fun getNexusLiveWallpaperCategories(stubApkResources: Resources, categoryArrayName: String, stubPackageName: String): List<Category> {
      val categories = mutableListOf<Category>()
      val categoriesArrayId = stubApkResources.getIdentifier(categoryArrayName, "array", stubPackageName)
      if (categoriesArrayId == Resources.ID_NULL) {
        return categories
      }

    val categoryComponents = stubApkResources.getStringArray(categoriesArrayId)
    for ((index, categoryComponent) in categoryComponents.withIndex()) {
      // Each component is read on bgScope's context, and the loop resumes only after that block
      // returns, so components are handled one at a time in array order.
      val category = withContext(bgScope.coroutineContext) {
        val titleId = stubApkResources.getIdentifier("${categoryComponent}_title", "string", stubPackageName)
        val title = stubApkResources.getString(titleId)
        // Try get priority value from stub
        val priorityId = stubApkResources.getIdentifier("${categoryComponent}_priority", "integer", stubPackageName)
        // Stays -1 when the priority lookup throws. The final priority is max(0, priority) + 151,
        // so -1 and 0 both give 151, and 5 gives 156.
        var priority = -1
        try {
          priority = stubApkResources.getInteger(priorityId)
        } catch (e: Resources.NotFoundException) {
        }
        // Get package name to invoke live wallpaper service from stub
        val packageNameId = stubApkResources.getIdentifier("${categoryComponent}_package_name", "string", stubPackageName)
        val packageName = stubApkResources.getString(packageNameId)
        // Get featured live wallpaper service name from stub
        val serviceNameId = stubApkResources.getIdentifier("${categoryComponent}_featured_service_name", "string", stubPackageName)
        val serviceName = stubApkResources.getString(serviceNameId)
        val serviceNameArrayId = stubApkResources.getIdentifier("${categoryComponent}_service_names", "array", stubPackageName)
        // When no service-name array exists, null is passed to both getFromSpecifiedPackage calls.
        val serviceNames = if (serviceNameArrayId == Resources.ID_NULL) {
          null
        } else {
          stubApkResources.getStringArray(serviceNameArrayId).toList()
        }
        // Add static and downloadable wallpapers from specified package.
        val wallpapers = mutableListOf<WallpaperInfo>()
        wallpapers.addAll(LiveWallpaperInfo.getFromSpecifiedPackage(context, packageName, serviceNames, categoryComponent))
        wallpapers.addAll(DownloadableLiveWallpaperInfo.getFromSpecifiedPackage(context, packageName, serviceNames, categoryComponent))
        // A component with no wallpapers yields null and is skipped below, but its index is still
        // used up. For components A, B and C with B empty, the collection ids end in _0 and _2.
        if (wallpapers.isEmpty()) {
          null
        } else {
          // Find default wallpaper index from wallpaper list.
          var defaultIndex = 0
          // The first wallpaper whose service name equals the featured service name becomes the
          // default; with no match the default stays at 0.
          val num = wallpapers.size
          for (i in 0 until num) {
            if (serviceName == wallpapers[i].wallpaperComponent.serviceName) {
              defaultIndex = i
              break
            }
          }

          // Construct a category
          val collectionId = "nexus_live_category_" + index
          // Add 151 to the priority
          WallpaperCategory(title, collectionId, defaultIndex, wallpapers, (Math.max(0.0, priority.toDouble()) + 151.0).toInt(), true, "com.google.pixel.livewallpaper.action.DOWNLOAD_LIVE_WALLPAPER")
        }
      }
        category?.let {
        categories.add(it)
      }
    }
    return categories
  }

  suspend fun getNexusStaticWallpaperCategories(stubApkResources: Resources): List<Category> {
    val categories = ArrayList<Category>()
    // The resources come from the caller, but the package name is awaited from the shared
    // Deferred.
    val stubPackageName = stubPackageNameDeferred.await()
    val categoriesResourceId = stubApkResources.getIdentifier("static_categories", "array", stubPackageName)
    if (categoriesResourceId == Resources.ID_NULL) {
      return categories
    }

    for (categoryName in stubApkResources.getStringArray(categoriesResourceId)) {
      // A null result from createNexusStaticWallpaperCategory is not added to the list.
      val category = withContext(bgScope.coroutineContext) {
        createNexusStaticWallpaperCategory(stubPackageName, stubApkResources, categoryName)
      }
        category?.let {
        categories.add(it)
      }
    }
    return categories
  }

  suspend fun getSystemStaticCategories(): List<Category> {
    // Null resources give an empty list; the package name is awaited later inside
    // getNexusStaticWallpaperCategories.
    val stubApkResources = stubApkResourcesDeferred.await() ?: return emptyList()
    return getNexusStaticWallpaperCategories(stubApkResources)
  }

  suspend fun getTitleForNexusStaticWpCategory(categoryName: String, stubApkResources: Resources): String {
    val stubPackageName = stubPackageNameDeferred.await()

    // A missing "_title" resource makes getIdentifier return 0, and getString then throws
    // Resources.NotFoundException.
    val idTitle = stubApkResources.getIdentifier("${categoryName}_title", "string", stubPackageName)
    return stubApkResources.getString(idTitle)
  }


  /**
   * Reloads the system apk resources and the stub package.
   */
  suspend fun refreshAllResources() {
    // Both loads start before either is awaited, so they run at the same time, and getters called
    // after these assignments await the new loads.
    stubApkResourcesDeferred = bgScope.async {
      fetchStubResources()
    }
    stubPackageNameDeferred = bgScope.async {
      fetchStubPackageName()
    }
    stubApkResourcesDeferred.await() // wait for resources to be available (or null)
    stubPackageNameDeferred.await()  // wait package to be known (or null)
  }
}
