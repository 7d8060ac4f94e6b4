/*
 * Looks up the wallpaper service that a description's component names. It queries the package
 * manager for services that answer the wallpaper service intent with that component set, and wraps
 * the first match, with its meta-data, in a platform WallpaperInfo.
 */
package com.android.wallpaper.util

import android.app.WallpaperInfo
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService

object WallpaperDescriptionUtils {
    /** The installed wallpaper service that [description] names; null when none is installed. */
    fun createWallpaperInfoFromDescription(
        description: WallpaperDescription,
        context: Context,
    ): WallpaperInfo? =
        context.packageManager
            .queryIntentServices(
                Intent(WallpaperService.SERVICE_INTERFACE).setComponent(description.component),
                PackageManager.GET_META_DATA,
            )
            .firstOrNull()
            ?.let { WallpaperInfo(context, it) }
}
