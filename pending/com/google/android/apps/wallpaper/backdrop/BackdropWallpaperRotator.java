package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;

import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.common.util.concurrent.MoreExecutors$ListeningDecorator;
import com.google.common.util.concurrent.MoreExecutors$ScheduledListeningDecorator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Fetcher for loading a new wallpaper image within the selected collection and setting it as the
 * wallpaper.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class BackdropWallpaperRotator {

    /**
     * Downloads and sets the next wallpaper from server.
     */
    public static void fetchAndSetNextWallpaper(Context appContext, String collectionId,
            String collectionName, String resumeToken,
            BackdropRotationJobService$2 listener) {
        final WallpaperPickerGoogleInjector injector =
                (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
        DefaultGoogleWallpaperPreferences preferences =
                injector.getPreferences();
        // Marks a daily update as pending (status 1). Every error path resets it to 0 before
        // notifying the listener, and the success path resets it before recording the result.
        preferences.setPendingDailyWallpaperUpdateStatus(1);
        BackdropFetcher serverFetcher = injector.getServerFetcher();
        BackdropWallpaperRotator$NextImageCallback callback =
                new BackdropWallpaperRotator$NextImageCallback();
        callback.appContext = appContext;
        callback.collectionId = collectionId;
        callback.collectionName = collectionName;
        callback.listener = listener;
        callback.preferences = preferences;

        // Wrap a single-thread executor so that submitted tasks return listenable futures.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // A fresh single-thread executor takes the final branch. The first two branches only cover
        // executors that are already listening or scheduled.
        MoreExecutors$ListeningDecorator decorator;
        if (executorService instanceof MoreExecutors$ListeningDecorator) {
            decorator = (MoreExecutors$ListeningDecorator) executorService;
        } else if (executorService instanceof ScheduledExecutorService) {
            ScheduledExecutorService scheduledExecutorService =
                    (ScheduledExecutorService) executorService;
            MoreExecutors$ScheduledListeningDecorator scheduledDecorator =
                    new MoreExecutors$ScheduledListeningDecorator();
            decorator = scheduledDecorator;
            // The delegate is assigned through both static types, so it is set whichever
            // declaration of the field is read.
            decorator.delegate = scheduledExecutorService;
            scheduledDecorator.delegate = scheduledExecutorService;
        } else {
            decorator = new MoreExecutors$ListeningDecorator();
            decorator.delegate = executorService;
        }
        // The set-wallpaper task runs on this single thread once the bitmap loads, not on the
        // thread that delivers the bitmap.
        callback.listeningExecutorService = decorator;

        // Returns before the wallpaper is set. The outcome reaches the listener later, through the
        // callback.
        serverFetcher.fetchNextImageInCollection(appContext, collectionId, resumeToken, callback);
    }
}
