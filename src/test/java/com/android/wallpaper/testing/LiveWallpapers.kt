/*
 * Registers a live wallpaper app with Robolectric's package-manager and binding shadows so that
 * code under test can resolve, read and bind it as it would on a device. installLiveWallpaper
 * first builds the service's resources and meta-data. It then registers the service under the
 * wallpaper intent filter and routes binds of the component to a set-up LiveWallpaperService.
 * Finally it reads the WallpaperInfo back through queryIntentServices and builds the model from
 * it. installDownloadableLiveWallpaper calls it first, then disables the component and routes
 * binds for the download action to a LiveWallpaperDownloadService.
 */
package com.android.wallpaper.testing

import android.app.Application
import android.app.WallpaperInfo
import android.app.WallpaperManager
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
import com.android.wallpaper.util.IpcDownloadableService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import standin.LiveWallpaperDownloadService
import standin.LiveWallpaperService
import standin.PackageResources

/**
 * Installs a live wallpaper app whose wallpaper service is the stand-in (with the settings screen
 * [settingsActivity] when given, and the meta-data [serviceMetaData]), as the platform would, and
 * returns the wallpaper's model with the service.
 */
fun installLiveWallpaper(
    app: Application,
    component: ComponentName,
    settingsActivity: String? = null,
    serviceMetaData: Bundle = Bundle(),
): Pair<LiveWallpaperModel, LiveWallpaperService> {
    // The resources are stored in ShadowPackageManager's static map under the package name.
    // WallpaperInfo then finds the wallpaper XML added below when it parses this package's service
    // meta-data.
    val resources = PackageResources(app.resources, component.packageName)
    ShadowPackageManager.resources[component.packageName] = resources
    val serviceInfo =
        ServiceInfo().apply {
            packageName = component.packageName
            name = component.className
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
            // The caller's bundle is changed in place. The wallpaper XML's resource id goes under
            // SERVICE_META_DATA, which WallpaperInfo reads. Without a settings activity, the plain
            // WALLPAPER_XML is used.
            metaData =
                serviceMetaData.apply {
                    putInt(
                        WallpaperService.SERVICE_META_DATA,
                        resources.add(
                            "xml",
                            "wallpaper",
                            settingsActivity?.let { PackageResources.wallpaperXml(it) }
                                ?: PackageResources.WALLPAPER_XML,
                        ),
                    )
                }
        }
    val packageManager = shadowOf(app.packageManager)
    packageManager.addOrUpdateService(serviceInfo)
    // The filter on SERVICE_INTERFACE is what lets queryIntentServices below find the service.
    packageManager.addIntentFilterForService(component, IntentFilter(WallpaperService.SERVICE_INTERFACE))
    val service = Robolectric.setupService(LiveWallpaperService::class.java)
    // Binds to the component get this service's binder. With direct onServiceConnected calls, the
    // connection happens during bindService rather than through the main looper.
    shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
    shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
    // single() throws if the query finds no service or more than one, so the registration above
    // must have taken effect exactly once.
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
    // The model is built directly rather than through the picker's loaders. Its id carries the
    // component and class name, and its destination is NOT_APPLIED.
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
    // The service is returned so that tests can inspect the engines it creates.
    return model to service
}

/**
 * Installs the live wallpaper [component] as a wallpaper its app downloads: disabled until then,
 * with the app's download service stand-in registered as the platform would. Returns its model.
 */
fun installDownloadableLiveWallpaper(app: Application, component: ComponentName): LiveWallpaperModel {
    // The ordinary install runs first, so the model and its WallpaperInfo are read before the
    // component is disabled.
    val (model, _) = installLiveWallpaper(app, component)
    // The component stays disabled until a download would enable it. DONT_KILL_APP keeps the app
    // running through the change.
    app.packageManager.setComponentEnabledSetting(
        component,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP,
    )
    // The download intent names the wallpaper's package and carries the wallpaper component as an
    // extra.
    val intent =
        Intent(IpcDownloadableService.ACTION_DOWNLOAD_LIVE_WALLPAPER)
            .setPackage(component.packageName)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
    // A service named DownloadService is registered in the wallpaper's package. Its filter for the
    // download action lets that action resolve to it.
    val service = ComponentName(component.packageName, "DownloadService")
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(intent.action))
    // The binder comes from onBind with this same intent, and binds made with an equal intent are
    // routed to it.
    val binder = Robolectric.setupService(LiveWallpaperDownloadService::class.java).onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, binder)
    return model
}
