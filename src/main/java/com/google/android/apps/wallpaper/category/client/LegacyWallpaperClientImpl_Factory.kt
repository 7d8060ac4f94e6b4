package com.google.android.apps.wallpaper.category.client

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Factory that creates a [LegacyWallpaperClientImpl] and starts loading its stub APK data in the background. */
class LegacyWallpaperClientImpl_Factory : Provider<LegacyWallpaperClientImpl> {
    lateinit var contextProvider: Provider<Context>

    lateinit var partnerProvider: Provider<GooglePartnerProvider>

    lateinit var packageManagerProvider: Provider<PackageManager>


    /**
     * Each call returns a new instance with its own IO scope, and loading starts before the
     * instance is returned.
     */
    override fun get(): LegacyWallpaperClientImpl {
        val instance =  LegacyWallpaperClientImpl()

        instance.context = this.contextProvider.get()
        instance.partnerProvider = this.partnerProvider.get()
        instance.packageManager = this.packageManagerProvider.get()
        // The scope must exist before the async calls below use it.
        instance.bgScope = CoroutineScope(Dispatchers.IO)
        instance.stubApkResourcesDeferred = instance.bgScope.async {  instance.fetchStubResources() }

        // Both are read from the partner provider, so neither waits for the other.
        instance.stubPackageNameDeferred = instance.bgScope.async {instance.fetchStubPackageName()}
        return instance
    }

}
