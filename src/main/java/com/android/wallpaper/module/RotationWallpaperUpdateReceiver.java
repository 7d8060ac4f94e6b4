package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.wallpaper.util.FileMover;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import java.io.File;
import java.util.List;

/**
 * Broadcast receiver which, after a package replacement or a boot, moves the rotating wallpaper
 * file to device protected storage and retries setting it as a static wallpaper.
 */
public class RotationWallpaperUpdateReceiver extends BroadcastReceiver {
    private static final String TAG = "RotationWallpaperUpdateReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null action and every action other than package replacement or boot completion stop
        // here, before any file work starts.
        if (intent.getAction() == null || (
                !intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)
                && !intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))) {
            Log.e(TAG, "Unexpected broadcast action or unsupported Android version");
            return;
        }

        // goAsync keeps the broadcast alive after onReceive returns, so the file move and
        // wallpaper set can run on the thread below. The pending result has to be finished once
        // that work is done.
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Move the home wallpaper file to device protected storage in case it still
                // currently exists in credential protected storage so that this module's data
                // in device protected storage is up to date.
                Context appContext = context.getApplicationContext();
                Context deviceProtectedContext =
                        appContext.createDeviceProtectedStorageContext();
                final String filename = "rotating_wallpaper.jpg";
                // This checks the location reached through the receiver's context. A failed move
                // is only logged, so the retry below still runs on whatever file is already in
                // device protected storage.
                if (context.getFileStreamPath(filename).exists()) {
                    try {
                        FileMover.moveFileBetweenContexts(appContext, deviceProtectedContext);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to move rotating wallpaper file to device protected"
                                + " storage: " + e.getMessage());
                    }
                }

                // If there are any rotating wallpaper assets that failed to be set during boot,
                // attempt to set it again now.
                File rotatingWallpaperFile =
                        deviceProtectedContext.getFileStreamPath(filename);
                // The file is read from device protected storage, so it is found whether it was
                // moved just now or on an earlier broadcast.
                if (rotatingWallpaperFile.exists()) {
                    attemptStaticWallpaperSet(appContext, rotatingWallpaperFile);
                }
                // Releases the broadcast only after the set attempt, because
                // attemptStaticWallpaperSet catches its own exceptions.
                result.finish();
            }
        }).start();
    }

    private void attemptStaticWallpaperSet(Context context, File wallpaperFile) {
        try {
            WallpaperPickerGoogleInjector
                    injector = (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
            DefaultGoogleWallpaperPreferences preferences = injector.getPreferences();

            // Only retry while the rotating presentation mode is active.
            if (preferences.sharedPrefs.getInt("wallpaper_presentation_mode", 1) == 2) {
                Bitmap rotatingWallpaperBitmap =
                        BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
                DefaultWallpaperPersister wallpaperPersister =
                        injector.getWallpaperPersister(context);
                List<String> attributions = preferences.getHomeWallpaperAttributions();
                String actionUrl =
                        preferences.sharedPrefs.getString("home_wallpaper_action_url", null);
                String collectionId =
                        preferences.sharedPrefs.getString("home_wallpaper_collection_id", null);
                String remoteId = preferences.getHomeWallpaperRemoteId();
                // Set both screens when there is no separate lock screen wallpaper.
                int destination = wallpaperPersister.mWallpaperManager
                        .getWallpaperId(WallpaperManager.FLAG_LOCK)
                        < 0
                        ? WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK
                        : WallpaperManager.FLAG_SYSTEM;

                int wallpaperId =
                        wallpaperPersister.cropAndSetWallpaperBitmapInRotationStatic(
                                rotatingWallpaperBitmap, attributions, actionUrl, collectionId,
                                destination);
                // An id of 0 is treated as a failed set, so no metadata is saved for it.
                if (wallpaperId != 0) {
                    wallpaperPersister.saveStaticWallpaperMetadata(
                            wallpaperId,
                            0, actionUrl, collectionId, remoteId, attributions);
                }

                // The file is deleted whether or not a wallpaper id came back, so a failed set is
                // not retried again. If an earlier step throws, this is skipped and the file stays
                // for the next broadcast.
                wallpaperFile.delete();
            }
        } catch (Exception e) {
            // Any failure, including the injector cast, ends here. The message is logged without
            // the exception details.
            Log.e(TAG, "Unable to set static wallpaper");
        }
    }
}
