package com.google.android.apps.wallpaper.backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto$Image;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors$ListeningDecorator;

/**
 * Image target that sets the loaded bitmap as the rotating wallpaper.
 */
public final class BackdropWallpaperRotator$NextImageCallback$onSuccess$1 extends SimpleTarget<Bitmap> {
    public WallpaperPickerGoogleInjector injector;
    public String resumeToken;
    public ImaxWallpaperProto$Image wallpaperImage;
    public BackdropWallpaperRotator$NextImageCallback callback;

    /**
     * A failed image load ends the same way as a fetch error: the pending status goes back to 0,
     * then the listener's onError runs.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                .setPendingDailyWallpaperUpdateStatus(0);
        callback.listener.onError();
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // The crop-and-set work is submitted to the rotator's single-thread executor, off the
        // image loader's delivery thread.
        MoreExecutors$ListeningDecorator listeningExecutorService =
                callback.listeningExecutorService;
        BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$isSuccessfulFuture$1 setWallpaperTask =
                new BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$isSuccessfulFuture$1();
        setWallpaperTask.callback = callback;
        setWallpaperTask.injector = injector;
        setWallpaperTask.wallpaperBitmap = resource;
        setWallpaperTask.wallpaperImage = wallpaperImage;
        ListenableFuture<Boolean> isSuccessfulFuture =
                listeningExecutorService.submit(setWallpaperTask);

        BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$1 onWallpaperSet =
                new BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$1();
        onWallpaperSet.isSuccessfulFuture = isSuccessfulFuture;
        onWallpaperSet.callback = callback;
        onWallpaperSet.wallpaperImage = wallpaperImage;
        onWallpaperSet.resumeToken = resumeToken;
        // DirectExecutor runs the listener on the thread that completes the future, or on this
        // thread if the future is already done. Either way its get() does not wait.
        isSuccessfulFuture.addListener(onWallpaperSet, DirectExecutor.INSTANCE);
    }
}
