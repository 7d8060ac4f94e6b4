/*
 * Builds a PixelWallpaperClientImpl from the injected context and package manager. It gives the
 * client an IO-dispatcher scope and starts loading its APK resources before returning.
 */
package com.google.android.apps.wallpaper.category.client

import android.content.Context
import android.content.pm.PackageManager
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Factory that creates a [PixelWallpaperClientImpl] and starts loading its APK resources in the background. */
class PixelWallpaperClientImpl_Factory : Provider<PixelWallpaperClientImpl?> {
    /**
     * Both providers are lateinit and must be set before get is called.
     */
    lateinit var contextProvider: Provider<Context>

    lateinit var packageManagerProvider: Provider<PackageManager>

    override fun get(): PixelWallpaperClientImpl {
        val instance =  PixelWallpaperClientImpl()

        instance.context = this.contextProvider.get()
        instance.packageManager = this.packageManagerProvider.get()
        instance.bgScope = CoroutineScope(Dispatchers.IO)
        // async starts right away, so loading runs while the caller uses the instance; readers
        // must await the Deferred.
        instance.pixelApkResourcesDeferred = instance.bgScope.async {  instance.initPixelApkResources() }
        return instance
    }

}
