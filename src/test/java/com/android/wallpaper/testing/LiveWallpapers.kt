package com.android.wallpaper.testing

import android.app.Application
import android.app.WallpaperInfo
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import com.android.wallpaper.asset.LiveWallpaperThumbAsset
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.LiveWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import standin.LiveWallpaperService
import standin.PackageResources

/**
 * Installs a live wallpaper app whose wallpaper service is the stand-in, as the platform would,
 * and returns the wallpaper's model with the service.
 */
fun installLiveWallpaper(
    app: Application,
    component: ComponentName,
): Pair<LiveWallpaperModel, LiveWallpaperService> {
    val resources = PackageResources(app.resources, component.packageName)
    ShadowPackageManager.resources[component.packageName] = resources
    val serviceInfo =
        ServiceInfo().apply {
            packageName = component.packageName
            name = component.className
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
            metaData =
                Bundle().apply {
                    putInt(
                        WallpaperService.SERVICE_META_DATA,
                        resources.add("xml", "wallpaper", PackageResources.WALLPAPER_XML),
                    )
                }
        }
    val packageManager = shadowOf(app.packageManager)
    packageManager.addOrUpdateService(serviceInfo)
    packageManager.addIntentFilterForService(component, IntentFilter(WallpaperService.SERVICE_INTERFACE))
    val service = Robolectric.setupService(LiveWallpaperService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
    shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
    val info =
        WallpaperInfo(
            app,
            app.packageManager
                .queryIntentServices(
                    Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component),
                    PackageManager.GET_META_DATA,
                )
                .single(),
        )
    val model =
        LiveWallpaperModel(
            CommonWallpaperData(
                WallpaperId(component, component.className, "live"),
                "Live",
                null,
                null,
                LiveWallpaperThumbAsset(app, info),
                ColorInfo(),
                Destination.NOT_APPLIED,
            ),
            LiveWallpaperData("live", info, false, false, false, null),
            null,
            null,
        )
    return model to service
}
