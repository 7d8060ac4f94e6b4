package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.net.Uri;

import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.network.ServerFetcher$NextImageInCollectionCallback;
import com.android.wallpaper.network.WallpaperRequester;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto$Image;
import com.google.common.util.concurrent.MoreExecutors$ListeningDecorator;

/**
 * Callback for fetching next image in collection from server.
 */
public final class BackdropWallpaperRotator$NextImageCallback
        implements ServerFetcher$NextImageInCollectionCallback {
    public Context appContext;
    public String collectionId;
    public String collectionName;
    public BackdropRotationJobService$2 listener;
    public MoreExecutors$ListeningDecorator listeningExecutorService;
    public DefaultGoogleWallpaperPreferences preferences;

    @Override
    public void onError() {
        // The pending status is cleared before the listener hears of the error, matching the other
        // failure paths.
        final WallpaperPickerGoogleInjector injector =
                (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
        injector.getPreferences().setPendingDailyWallpaperUpdateStatus(0);
        listener.onError();
    }

    @Override
    public void onSuccess(ImaxWallpaperProto$Image wallpaperImage, String resumeToken) {
        FifeImageUrlFactory fifeImageUrlFactory = FifeImageUrlFactory.getInstance();
        // The image URL is turned into a rotating-wallpaper URI before loading.
        Uri uri = fifeImageUrlFactory.createRotatingWallpaperUri(
                appContext, wallpaperImage.getImageUrl());
        WallpaperPickerGoogleInjector injector =
                (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
        WallpaperRequester requester = injector.getRequester();
        // The target carries this callback so the context, collection, listener and executor reach
        // the set step. The resume token travels with it and is stored only on success.
        BackdropWallpaperRotator$NextImageCallback$onSuccess$1 target =
                new BackdropWallpaperRotator$NextImageCallback$onSuccess$1();
        target.callback = this;
        target.injector = injector;
        target.wallpaperImage = wallpaperImage;
        target.resumeToken = resumeToken;
        // Returns before the bitmap arrives. The result comes back through the target's
        // onResourceReady or onLoadFailed.
        requester.loadImageBitmap(uri, target);
    }
}
