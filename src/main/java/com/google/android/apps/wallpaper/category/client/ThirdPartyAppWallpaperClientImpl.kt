/*
 * Gathers the live wallpaper package names to keep out of the third-party category, then passes
 * that set to the default category client to build the category. The set merges the default
 * client's own exclusions, the legacy and Pixel clients' packages, fixed package names, and the
 * packages of services that answer the wallpaper-creation intent. All four client fields are
 * lateinit and must be assigned before either suspend function runs.
 */
package com.google.android.apps.wallpaper.category.client

import android.app.WallpaperInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import wireless.android.learning.acmi.micropaper.frontend.MicropaperFrontend

class ThirdPartyAppWallpaperClientImpl {
    /**
     * Because the result is a set, a package named by several sources appears once, whatever the
     * order in which sources are added.
     */
    suspend fun getExcludedLiveWallpaperPackageNames(): Set<String> {
        // Use a Set to avoid potentially duplicate package names.
        val packageNames: MutableSet<String> =
            defaultWallpaperCategoryClient.getExcludedLiveWallpaperPackageNames().toMutableSet()
        packageNames.addAll(legacyWallpaperClient.getLegacyNexusLiveWallpaperPackageNames())
        packageNames.addAll(pixelWallpaperClient.getPixelLiveWallpaperPackageNames())
        packageNames.add(MicropaperFrontend.MICROPAPER_SERVICE.packageName)
        packageNames.add("com.google.android.wallpaper.effects")

        val creativePackages: MutableList<String> = mutableListOf()
        // GET_META_DATA is needed because the WallpaperInfo constructor below reads each service's
        // wallpaper metadata; with no matching services nothing is added.
        val creativeWallpapers =
            creativeCategoryClient.context.packageManager.queryIntentServices(
                Intent("com.google.android.apps.wallpaper.action.WALLPAPER_CREATION"),
                PackageManager.GET_META_DATA,
            )
        if (!creativeWallpapers.isEmpty()) {
            for (ri in creativeWallpapers) {
                // A service whose metadata cannot be parsed is logged and skipped, so one bad
                // entry does not abort the whole lookup.
                try {
                    val wi = WallpaperInfo(creativeCategoryClient.context, ri)
                    creativePackages.add(wi.packageName)
                } catch (e: XmlPullParserException) {
                    Log.e("CreativeCategoryClientImpl", "Could not construct creative wallpaper", e)
                } catch (e: IOException) {
                    Log.e("CreativeCategoryClientImpl", "Could not construct creative wallpaper", e)
                }
            }
        }
        packageNames.addAll(creativePackages)

        // The icon theming package is excluded from the Third Party app category as well.
        packageNames.add("com.google.android.apps.ai.icons")

        return packageNames
    }

    /**
     * The excluded set is rebuilt on every call, so creative-wallpaper services are queried again
     * each time.
     */
    suspend fun getThirdPartyLiveWallpaperCategories() =
        defaultWallpaperCategoryClient.getThirdPartyLiveWallpaperCategory(
            getExcludedLiveWallpaperPackageNames()
        )

    lateinit var defaultWallpaperCategoryClient: DefaultWallpaperCategoryClientImpl
    lateinit var legacyWallpaperClient: LegacyWallpaperClientImpl
    lateinit var pixelWallpaperClient: PixelWallpaperClientImpl
    lateinit var creativeCategoryClient: CreativeCategoryClientImpl
}
