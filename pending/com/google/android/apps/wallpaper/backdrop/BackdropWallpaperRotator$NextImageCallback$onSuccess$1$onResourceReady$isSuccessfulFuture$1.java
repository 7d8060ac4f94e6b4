package com.google.android.apps.wallpaper.backdrop;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.android.wallpaper.module.DefaultWallpaperPersister;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto$Image;

import dagger.hilt.EntryPoints;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sets the loaded bitmap as the wallpaper and saves its metadata; returns whether it was set.
 */
public final class BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$isSuccessfulFuture$1
        implements Callable<Boolean> {
    public WallpaperPickerGoogleInjector injector;
    public Bitmap wallpaperBitmap;
    public ImaxWallpaperProto$Image wallpaperImage;
    public BackdropWallpaperRotator$NextImageCallback callback;

    @Override
    public Boolean call() {
        // The returned value is discarded; only the effect of get() on the provider matters.
        EntryPoints.get(callback.appContext.getApplicationContext(),
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl.class)
                .provideFlagsProvider.get();
        DefaultWallpaperPersister wallpaperPersister =
                injector.getWallpaperPersister(callback.appContext);
        List attributions = BackdropAttributionsParser.parseAttributions(
                wallpaperImage.getAttributionList(), callback.collectionName);
        String actionUrl = wallpaperImage.getActionUrl();
        String collectionId = callback.collectionId;
        String assetId = String.valueOf(wallpaperImage.getAssetId());
        // FLAG_LOCK id >= 0 means the lock screen has its own wallpaper, which selects 1 rather
        // than 3 as the last argument.
        int lockWallpaperId =
                wallpaperPersister.mWallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK);
        int setWallpaperStatus = wallpaperPersister.cropAndSetWallpaperBitmapInRotationStatic(
                wallpaperBitmap, attributions, actionUrl, collectionId,
                lockWallpaperId >= 0 ? 1 : 3);
        // Status 0 means nothing was set. Metadata is saved only for a non-zero status, and that
        // status is passed on.
        if (setWallpaperStatus == 0) {
            return false;
        }
        wallpaperPersister.saveStaticWallpaperMetadata(setWallpaperStatus, 0, actionUrl,
                collectionId, assetId, attributions);
        return true;
    }
}
