package com.google.android.apps.wallpaper.backdrop;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.wallpaper.module.DefaultAlarmManagerWrapper;
import com.android.wallpaper.module.DefaultWallpaperStatusChecker;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto$Image;
import com.google.common.util.concurrent.ListenableFuture;

import java.time.Instant;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runs once the wallpaper has been set and records the result of the daily rotation.
 */
public final class BackdropWallpaperRotator$NextImageCallback$onSuccess$1$onResourceReady$1 implements Runnable {
    public ListenableFuture<Boolean> isSuccessfulFuture;
    public String resumeToken;
    public ImaxWallpaperProto$Image wallpaperImage;
    public BackdropWallpaperRotator$NextImageCallback callback;

    @Override
    public void run() {
        // Get the boolean value from the future. Default to false on errors.
        boolean isSuccessful = false;
        // This runs as the future's listener, so the future is already done and get() does not
        // wait.
        try {
            // Block until the future is complete and get the result. This
            // will throw an ExecutionException if the task fails.
            isSuccessful = isSuccessfulFuture.get();
        } catch (ExecutionException e) {
            Log.w("NextImageCallback", "Failed to set wallpaper in rotation", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for code further up this thread. isSuccessful stays
            // false, so this counts as a failure.
            Thread.currentThread().interrupt();
            Log.w("NextImageCallback", "Interrupted while setting wallpaper in rotation", e);
        }

        // Check for failure condition and update state.
        if (!isSuccessful) {
            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                    .setPendingDailyWallpaperUpdateStatus(0);
            // Failure ends the job through onError, not jobFinished, and leaves the resume token
            // unchanged.
            callback.listener.onError();
            return;
        }

        // The wallpaper was set successfully, so update shared prefs.
        DefaultGoogleWallpaperPreferences preferences = callback.preferences;
        // apply() writes asynchronously, so the value may not be on disk when the job finishes.
        preferences.noBackupPrefs.edit()
                .putLong("last_app_active_timestamp", Instant.now().toEpochMilli()).apply();

        ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                .setPendingDailyWallpaperUpdateStatus(0);
        // 2 is WallpaperManager.FLAG_LOCK. A negative id means the lock screen has no wallpaper of
        // its own.
        boolean lockWallpaperSet = ((DefaultWallpaperStatusChecker) ((WallpaperPickerGoogleInjector)
                InjectorProvider.getInjector()).wallpaperStatusChecker.get())
                .wallpaperManager.getWallpaperId(2) >= 0;
        callback.preferences.updateDailyWallpaperSet(lockWallpaperSet ? 0 : 2,
                callback.collectionId, String.valueOf(wallpaperImage.getAssetId()));

        // At this point, the daily wallpaper rotation was successfully
        // performed. Finish the job and inform it that the job is complete.
        BackdropRotationJobService$2 listener = callback.listener;
        // Only job id 1 reschedules the overnight alarm; other job ids skip this block.
        if (listener.val$params.getJobId() == 1) {
            Log.e("BackdropRotationJob", "Snoozing the Backdrop alarm since this is a periodic task.");
            Context context = listener.val$appContext;
            DefaultAlarmManagerWrapper alarmManagerWrapper =
                    ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                            .getAlarmManagerWrapper(context);
            // cancel only removes an alarm whose PendingIntent has the same request code (0) and
            // an equal intent for BackdropAlarmReceiver.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, BackdropAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            alarmManagerWrapper.mAlarmManager.cancel(alarmIntent);
            // Scheduled right after the cancel so one overnight alarm stays pending.
            BackdropAlarmScheduler.setOvernightAlarm(context);
        }

        // Append this rotation's timestamp to the stored list.
        Calendar calendar = Calendar.getInstance();
        DefaultGoogleWallpaperPreferences injectedPreferences =
                ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences();
        long rotationTimestamp = calendar.getTimeInMillis();
        // A missing key defaults to "[]", so the first rotation stores a one-element array such as
        // [t].
        String timestampsJson =
                injectedPreferences.noBackupPrefs.getString("daily_rotation_timestamps", "[]");
        try {
            JSONArray timestamps = new JSONArray(timestampsJson);
            timestamps.put(rotationTimestamp);
            injectedPreferences.noBackupPrefs.edit()
                    .putString("daily_rotation_timestamps", timestamps.toString()).apply();
        } catch (JSONException e) {
            Log.e("DefaultWallpaperPreferences",
                    "Failed to add a daily rotation timestamp due to a JSON parse exception");
        }

        // The token is saved only after a successful set, so a failed rotation continues from the
        // previous token.
        listener.val$backdropPreferences.mSharedPrefs.edit()
                .putString("resume_token", resumeToken).apply();
        ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                .setDailyWallpaperRotationStatus(4, Calendar.getInstance().getTimeInMillis());
        // false asks the job scheduler not to reschedule this job.
        listener.this$0.jobFinished(listener.val$params, false);
    }
}
