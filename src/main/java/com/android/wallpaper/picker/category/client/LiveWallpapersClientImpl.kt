/*
 * Lists the live wallpapers that installed services declare, with the packages asked for left out.
 * One package manager query drives it. Services whose wallpaper metadata cannot be read are logged
 * and skipped, not reported as errors.
 */
package com.android.wallpaper.picker.category.client

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService
import android.util.Log
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperInfo
import com.google.android.apps.wallpaper.module.GoogleThirdPartyLiveWallpaperModelFactory
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/** Reads the live wallpapers that the installed packages provide. */
class LiveWallpapersClientImpl {
    /**
     * Both lateinit fields must be assigned before getAll, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var thirdPartyLiveWallpaperModelFactory: GoogleThirdPartyLiveWallpaperModelFactory

    /** All installed live wallpapers, leaving out those of [excludedPackages] when it is given. */
    fun getAll(excludedPackages: Set<String>?): List<WallpaperInfo> =
        context.packageManager
            .queryIntentServices(
                Intent(WallpaperService.SERVICE_INTERFACE),
                PackageManager.GET_META_DATA,
            )
            .filter { excludedPackages == null || it.serviceInfo.packageName !in excludedPackages }
            .mapNotNull {
                // The query asked for GET_META_DATA because the android.app.WallpaperInfo
                // constructor reads the service's wallpaper metadata XML.
                try {
                    // The constructor throws XmlPullParserException or IOException when that
                    // metadata is broken or missing.
                    LiveWallpaperInfo(android.app.WallpaperInfo(context, it), false, null)
                } catch (e: XmlPullParserException) {
                    Log.w(TAG, "Skipping wallpaper " + it.serviceInfo.name, e)
                    // Returning null makes mapNotNull drop this service. For example, three
                    // services with one in excludedPackages and one with broken XML give a list of
                    // one.
                    null
                } catch (e: IOException) {
                    Log.w(TAG, "Skipping wallpaper " + it.serviceInfo.name, e)
                    null
                }
            }

    /**
     * TAG labels the warnings logged for skipped services.
     */
    companion object {
        private const val TAG = "LiveWallpapersClient"
    }
}
