/*
 * Rotates the wallpaper to the next image of a collection: a server fetch returns image metadata
 * and a resume token, the bitmap is loaded, cropped and set on a single-thread executor, and a
 * follow-up task records the outcome. Control passes through a chain of callback objects, and
 * their public fields carry the shared state; later stages reach the context, collection,
 * listener, preferences and executor through a reference to the NextImageCallback. The pending
 * daily update status is set to 1 at the start and reset to 0 on each callback path shown. The
 * resume token, timestamps and job completion are written only on success.
 */
package com.google.android.apps.wallpaper.backdrop;

import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.wallpaper.module.DefaultAlarmManagerWrapper;
import com.android.wallpaper.module.DefaultWallpaperPersister;
import com.android.wallpaper.module.DefaultWallpaperStatusChecker;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.network.ServerFetcher;
import com.android.wallpaper.network.WallpaperRequester;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import dagger.hilt.EntryPoints;

import java.time.Instant;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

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
            BackdropRotationJobService.RotationListener listener) {
        final WallpaperPickerGoogleInjector injector =
                (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
        DefaultGoogleWallpaperPreferences preferences =
                injector.getPreferences();
        // Status 1 marks a rotation in progress; onError, onLoadFailed and both outcomes of
        // RecordRotationTask set it back to 0.
        preferences.setPendingDailyWallpaperUpdateStatus(1);
        ServerFetcher serverFetcher = injector.getServerFetcher();
        // Every field must be assigned before the fetch starts, because the callback and each
        // later stage read them.
        NextImageCallback callback =
                new NextImageCallback();
        callback.appContext = appContext;
        callback.collectionId = collectionId;
        callback.collectionName = collectionName;
        callback.listener = listener;
        callback.preferences = preferences;

        // Wrap a single-thread executor so that submitted tasks return listenable futures.
        ListeningExecutorService decorator =
                MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        // This executor belongs to one rotation, and each terminating path shuts it down: onError,
        // onLoadFailed, or RecordRotationTask after the set completes.
        callback.listeningExecutorService = decorator;

        // The resume token passed here is the stored one; the new token from onSuccess replaces it
        // in storage only after the wallpaper has been set.
        serverFetcher.fetchNextImageInCollection(appContext, collectionId, resumeToken, callback);
    }

    /**
     * AsyncTask that fetches the next wallpaper in a collection and sets it as the wallpaper.
     */
    static final class BackdropRotationAsyncTask extends AsyncTask<Void, Void, Void> {
        // Application context.
        public Context appContext;

        // Collection, to fetch the images from.
        public String collectionId;

        // Collection name, to be displayed in the attributions.
        public String collectionName;

        /**
         * Receives the rotation outcome; its onError is called on each failure path, and its
         * service finishes the job on success.
         */
        public BackdropRotationJobService.RotationListener listener;
        public String resumeToken;

        /**
         * Runs the fetch off the main thread, but only starts the callback chain; the rotation
         * outcome reaches the listener later, not through this task's result.
         */
        @Override
        public Void doInBackground(Void... voids) {
            BackdropWallpaperRotator.fetchAndSetNextWallpaper(appContext, collectionId,
                    collectionName, resumeToken, listener);
            return null;
        }
    }

    /**
     * Callback for fetching next image in collection from server.
     */
    static final class NextImageCallback
            implements ServerFetcher.NextImageInCollectionCallback {
        public Context appContext;
        public String collectionId;
        public String collectionName;
        public BackdropRotationJobService.RotationListener listener;
        /**
         * Shared with ImageTarget, SetWallpaperTask and RecordRotationTask through their callback
         * field, so all of them use the same single thread.
         */
        public ListeningExecutorService listeningExecutorService;
        public DefaultGoogleWallpaperPreferences preferences;

        /**
         * A failed fetch ends the rotation immediately: the in-progress status is cleared, the
         * executor thread is released, and the listener is told.
         */
        @Override
        public void onError() {
            final WallpaperPickerGoogleInjector injector =
                    (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
            injector.getPreferences().setPendingDailyWallpaperUpdateStatus(0);
            listeningExecutorService.shutdown();
            listener.onError();
        }

        @Override
        public void onSuccess(ImaxWallpaperProto.Image wallpaperImage, String resumeToken) {
            FifeImageUrlFactory fifeImageUrlFactory = FifeImageUrlFactory.getInstance();
            Uri uri = fifeImageUrlFactory.createRotatingWallpaperUri(
                    appContext, wallpaperImage.getImageUrl());
            WallpaperPickerGoogleInjector injector =
                    (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
            WallpaperRequester requester = injector.getRequester();
            ImageTarget target =
                    new ImageTarget();
            target.callback = this;
            target.injector = injector;
            target.wallpaperImage = wallpaperImage;
            target.resumeToken = resumeToken;
            requester.loadImageBitmap(uri, target);
        }
    }

    /**
     * Image target that sets the loaded bitmap as the rotating wallpaper.
     */
    static final class ImageTarget extends SimpleTarget<Bitmap> {
        public WallpaperPickerGoogleInjector injector;
        public String resumeToken;
        public ImaxWallpaperProto.Image wallpaperImage;
        public NextImageCallback callback;

        /**
         * A failed image load ends the rotation exactly like a failed fetch.
         */
        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                    .setPendingDailyWallpaperUpdateStatus(0);
            callback.listeningExecutorService.shutdown();
            callback.listener.onError();
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            ListeningExecutorService listeningExecutorService =
                    callback.listeningExecutorService;
            SetWallpaperTask setWallpaperTask =
                    new SetWallpaperTask();
            setWallpaperTask.callback = callback;
            setWallpaperTask.injector = injector;
            setWallpaperTask.wallpaperBitmap = resource;
            setWallpaperTask.wallpaperImage = wallpaperImage;
            ListenableFuture<Boolean> isSuccessfulFuture =
                    listeningExecutorService.submit(setWallpaperTask);

            RecordRotationTask onWallpaperSet =
                    new RecordRotationTask();
            // RecordRotationTask reads the Boolean from this future to pick its success or failure
            // path.
            onWallpaperSet.isSuccessfulFuture = isSuccessfulFuture;
            onWallpaperSet.callback = callback;
            onWallpaperSet.wallpaperImage = wallpaperImage;
            onWallpaperSet.resumeToken = resumeToken;
            // The direct executor runs the listener on the thread that completes the future, or on this
            // thread if the future is already done. Either way its get() does not wait.
            isSuccessfulFuture.addListener(onWallpaperSet, MoreExecutors.directExecutor());
        }
    }

    /**
     * Sets the loaded bitmap as the wallpaper and saves its metadata; returns whether it was set.
     */
    static final class SetWallpaperTask
            implements Callable<Boolean> {
        public WallpaperPickerGoogleInjector injector;
        public Bitmap wallpaperBitmap;
        public ImaxWallpaperProto.Image wallpaperImage;
        public NextImageCallback callback;

        @Override
        public Boolean call() {
            EntryPoints.get(callback.appContext.getApplicationContext(),
                    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl.class)
                    .provideFlagsProvider.get();
            DefaultWallpaperPersister wallpaperPersister =
                    injector.getWallpaperPersister(callback.appContext);
            // Attributions are parsed together with the collection name, and the same list is used
            // for both the crop-and-set call and the saved metadata.
            List attributions = BackdropAttributionsParser.parseAttributions(
                    wallpaperImage.getAttributionList(), callback.collectionName);
            String actionUrl = wallpaperImage.getActionUrl();
            String collectionId = callback.collectionId;
            String assetId = String.valueOf(wallpaperImage.getAssetId());
            // A non-negative id means the lock screen currently has its own wallpaper.
            int lockWallpaperId =
                    wallpaperPersister.mWallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK);
            // The last argument is 1 when the lock id is non-negative and 3 otherwise, so an id of
            // 5 passes 1 and an id of -1 passes 3.
            int setWallpaperStatus = wallpaperPersister.cropAndSetWallpaperBitmapInRotationStatic(
                    wallpaperBitmap, attributions, actionUrl, collectionId,
                    lockWallpaperId >= 0 ? 1 : 3);
            // A status of 0 means nothing was set; returning false sends RecordRotationTask down
            // its failure path without saving metadata.
            if (setWallpaperStatus == 0) {
                return false;
            }
            // The nonzero status returned by the set call is passed straight through as the first
            // argument.
            wallpaperPersister.saveStaticWallpaperMetadata(setWallpaperStatus, 0, actionUrl,
                    collectionId, assetId, attributions);
            return true;
        }
    }

    /**
     * Runs once the wallpaper has been set and records the result of the daily rotation.
     */
    static final class RecordRotationTask implements Runnable {
        /**
         * Produced by SetWallpaperTask; if call() throws, get() throws ExecutionException and the
         * rotation is treated as failed.
         */
        public ListenableFuture<Boolean> isSuccessfulFuture;
        public String resumeToken;
        public ImaxWallpaperProto.Image wallpaperImage;
        public NextImageCallback callback;

        @Override
        public void run() {
            // Get the boolean value from the future. Default to false on errors.
            boolean isSuccessful = false;
            try {
                // Block until the future is complete and get the result. This
                // will throw an ExecutionException if the task fails.
                isSuccessful = isSuccessfulFuture.get();
            } catch (ExecutionException e) {
                Log.w("NextImageCallback", "Failed to set wallpaper in rotation", e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that get() cleared, so code further up the stack can
                // still see the interruption.
                Thread.currentThread().interrupt();
                Log.w("NextImageCallback", "Interrupted while setting wallpaper in rotation", e);
            }

            // The set-wallpaper task is done, so the executor's thread is no longer needed.
            callback.listeningExecutorService.shutdown();

            // Check for failure condition and update state.
            if (!isSuccessful) {
                ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                        .setPendingDailyWallpaperUpdateStatus(0);
                // The failure path stops here, so the resume token, timestamps and job completion
                // are left untouched.
                callback.listener.onError();
                return;
            }

            // The wallpaper was set successfully, so update shared prefs.
            DefaultGoogleWallpaperPreferences preferences = callback.preferences;
            // Written only after a successful set, in the no-backup preferences.
            preferences.noBackupPrefs.edit()
                    .putLong("last_app_active_timestamp", Instant.now().toEpochMilli()).apply();

            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                    .setPendingDailyWallpaperUpdateStatus(0);
            // A negative id means the lock screen has no wallpaper of its own.
            boolean lockWallpaperSet = ((DefaultWallpaperStatusChecker) ((WallpaperPickerGoogleInjector)
                    InjectorProvider.getInjector()).wallpaperStatusChecker.get())
                    .wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK) >= 0;
            // Records 0 when the lock screen has its own wallpaper and 2 otherwise, together with
            // the collection and the asset id as a string.
            callback.preferences.updateDailyWallpaperSet(lockWallpaperSet ? 0 : 2,
                    callback.collectionId, String.valueOf(wallpaperImage.getAssetId()));

            // At this point, the daily wallpaper rotation was successfully
            // performed. Finish the job and inform it that the job is complete.
            BackdropRotationJobService.RotationListener listener = callback.listener;
            // Job id 1 is the periodic job; after it succeeds, the pending alarm broadcast is
            // cancelled and an overnight alarm is scheduled instead.
            if (listener.params.getJobId() == 1) {
                Log.e("BackdropRotationJob", "Snoozing the Backdrop alarm since this is a periodic task.");
                Context context = listener.appContext;
                DefaultAlarmManagerWrapper alarmManagerWrapper =
                        ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                                .getAlarmManagerWrapper(context);
                // Cancellation only affects an alarm whose PendingIntent matches this one, meaning
                // the same receiver component and request code 0.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, BackdropAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                alarmManagerWrapper.mAlarmManager.cancel(alarmIntent);
                BackdropAlarmScheduler.setOvernightAlarm(context);
            }

            // Append this rotation's timestamp to the stored list.
            Calendar calendar = Calendar.getInstance();
            DefaultGoogleWallpaperPreferences injectedPreferences =
                    ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences();
            long rotationTimestamp = calendar.getTimeInMillis();
            String timestampsJson =
                    injectedPreferences.noBackupPrefs.getString("daily_rotation_timestamps", "[]");
            try {
                JSONArray timestamps = new JSONArray(timestampsJson);
                timestamps.put(rotationTimestamp);
                injectedPreferences.noBackupPrefs.edit()
                        .putString("daily_rotation_timestamps", timestamps.toString()).apply();
            } catch (JSONException e) {
                // If the stored string does not parse, nothing is written, so the old value stays
                // and this rotation's timestamp is dropped.
                Log.e("DefaultWallpaperPreferences",
                        "Failed to add a daily rotation timestamp due to a JSON parse exception");
            }

            // The new token is saved only on this success path, so a failed rotation leaves the
            // earlier token in place.
            listener.backdropPreferences.mSharedPrefs.edit()
                    .putString("resume_token", resumeToken).apply();
            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                    .setDailyWallpaperRotationStatus(4, Calendar.getInstance().getTimeInMillis());
            // Only the success path calls jobFinished here, with false so that no reschedule is
            // requested; failure paths leave finishing to the listener's onError.
            listener.service.jobFinished(listener.params, false);
        }
    }
}
