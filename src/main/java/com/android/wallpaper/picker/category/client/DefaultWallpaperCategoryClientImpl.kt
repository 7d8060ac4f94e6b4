package com.android.wallpaper.picker.category.client

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.Category
import com.android.wallpaper.model.SystemStaticWallpaperInfo
import com.android.wallpaper.model.ThirdPartyLiveWallpaperCategory
import com.android.wallpaper.model.WallpaperCategory
import com.android.wallpaper.util.WallpaperParserImpl
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.module.GooglePartnerProvider

/**
 * Reads the categories that any wallpaper picker offers: the wallpapers on the device, the
 * installed live wallpapers and the other apps that set wallpapers.
 */
class DefaultWallpaperCategoryClientImpl {
    lateinit var context: Context
    lateinit var partnerProvider: GooglePartnerProvider
    lateinit var wallpaperXMLParser: WallpaperParserImpl
    lateinit var liveWallpapersClient: LiveWallpapersClientImpl

    /** The wallpapers the partner package lists in its string array "partner_wallpapers". */
    fun getOnDeviceCategory(): Category? {
        val resources = partnerProvider.mResources ?: return null
        val wallpapers =
            SystemStaticWallpaperInfo.getAll(resources, partnerProvider.mPackageName, "partner")
        if (wallpapers.isEmpty()) return null
        return WallpaperCategory(
            context.getString(R.string.on_device_wallpapers_category_title),
            ON_DEVICE_COLLECTION_ID,
            0,
            wallpapers,
            PRIORITY_ON_DEVICE,
            false,
            null,
        )
    }

    /** Packages whose live wallpapers the picker shows elsewhere: its own. */
    fun getExcludedLiveWallpaperPackageNames(): Set<String> = setOf(context.packageName)

    /** The installed live wallpapers outside [excludedPackages] as one category, if any. */
    fun getThirdPartyLiveWallpaperCategory(excludedPackages: Set<String>): List<Category> {
        val wallpapers = liveWallpapersClient.getAll(excludedPackages)
        if (wallpapers.isEmpty()) return emptyList()
        return listOf(
            ThirdPartyLiveWallpaperCategory(
                context.getString(R.string.live_wallpapers_category_title),
                LIVE_WALLPAPERS_COLLECTION_ID,
                wallpapers,
                PRIORITY_THIRD_PARTY_LIVE,
                excludedPackages,
            )
        )
    }

    /** A category for each other app that sets wallpapers, leaving out [excludedPackages]. */
    fun getThirdPartyCategory(excludedPackages: List<String>): List<Category> =
        context.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_SET_WALLPAPER), 0)
            .filter {
                it.activityInfo.packageName != context.packageName &&
                    it.activityInfo.packageName !in excludedPackages
            }
            .map { ThirdPartyAppCategory(context, it) }

    /** The category of another app that sets wallpapers; picking it opens that app. */
    class ThirdPartyAppCategory(context: Context, val resolveInfo: ResolveInfo) :
        Category(
            resolveInfo.loadLabel(context.packageManager).toString(),
            resolveInfo.activityInfo.packageName,
            PRIORITY_THIRD_PARTY_APP,
        ) {
        override fun getThumbnail(context: Context): Asset? = null
    }

    companion object {
        const val ON_DEVICE_COLLECTION_ID = "on_device_wallpapers"
        const val LIVE_WALLPAPERS_COLLECTION_ID = "live_wallpapers"
        private const val PRIORITY_ON_DEVICE = 100
        private const val PRIORITY_THIRD_PARTY_LIVE = 300
        private const val PRIORITY_THIRD_PARTY_APP = 400
    }
}
