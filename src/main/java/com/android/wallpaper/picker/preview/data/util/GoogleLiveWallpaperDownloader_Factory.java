/*
 * Supplies a live wallpaper downloader with the application context and the package manager it
 * needs, both read from the providers at the moment get() runs. Both provider fields must be
 * assigned before the first get().
 */
package com.android.wallpaper.picker.preview.data.util;

import android.content.pm.PackageManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Each get() creates a separate downloader; the preview screen binds its download service.
 */
public final class GoogleLiveWallpaperDownloader_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider packageManagerProvider;

    @Override
    public final Object get() {
        GoogleLiveWallpaperDownloader downloader = new GoogleLiveWallpaperDownloader();
        downloader.appContext = contextProvider.get();
        downloader.packageManager = (PackageManager) packageManagerProvider.get();
        return downloader;
    }
}
