/*
 * Runs when the initialization job fires, and does work only on devices that support wallpapers.
 * It sets the daily logging alarm and, when the stored presentation mode is 2, arranges the next
 * daily rotation. If no rotation has been recorded since startOfDay and daily mode was not enabled
 * since then, it requests a BackdropAlarmReceiver broadcast within the coming hour; otherwise it
 * sets the overnight alarm. All work happens synchronously inside onStartJob.
 */
package com.google.android.apps.wallpaper.module;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.android.wallpaper.module.DailyLoggingAlarmScheduler;
import com.android.wallpaper.module.DefaultAlarmManagerWrapper;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.google.android.apps.wallpaper.backdrop.BackdropAlarmReceiver;
import com.google.android.apps.wallpaper.backdrop.BackdropAlarmScheduler;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC;

import dagger.hilt.EntryPoints;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public final class WallpaperInitializationJobService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters params) {
        if (WallpaperManager.getInstance(this).isWallpaperSupported()) {
            DailyLoggingAlarmScheduler.setAlarm(this);
            DefaultGoogleWallpaperPreferences prefs = (DefaultGoogleWallpaperPreferences) ((DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl) EntryPoints.get(getApplicationContext(),
                    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl.class)).defaultGoogleWallpaperPreferencesProvider.get();
            // The mode defaults to 1 when unset, so only a stored 2 takes the rotation branch.
            if (prefs.sharedPrefs.getInt("wallpaper_presentation_mode", 1) == 2) {
                Context context = getApplicationContext();
                // The last element of this JSON array is taken as the latest rotation. The default
                // "[]" has length 0 and leaves lastTimestamp at -1.
                String rotationTimestampsJSON = prefs.noBackupPrefs.getString("daily_rotation_timestamps", "[]");
                long lastTimestamp = -1L;
                try {
                    JSONArray timestamps = new JSONArray(rotationTimestampsJSON);
                    if (timestamps.length() != 0) {
                        lastTimestamp = timestamps.getLong(timestamps.length() - 1);
                    }
                } catch (JSONException e) {
                    // A malformed array is logged and then treated like an empty one, so
                    // lastTimestamp stays -1.
                    Log.e("DefaultWallpaperPreferences", "Failed to find a daily rotation timestamp due to a JSON parse exception");
                }

                Calendar calendar = Calendar.getInstance();
                // Zeroing these three fields of the current time gives startOfDay, the cutoff used
                // by both checks below.
                calendar.set(10, 0);
                calendar.set(12, 0);
                calendar.set(9, 0);
                long startOfDay = calendar.getTimeInMillis();
                // This is -1 when no enable time is stored, and -1 always passes the comparison
                // below.
                long whenEnabled = prefs.noBackupPrefs.getLong("daily_wallpaper_enabled_timestamp", -1L);
                // Example: a last rotation yesterday and an enable time last week are both below
                // startOfDay, so today's rotation is missing and a near-term broadcast is
                // requested. A rotation already made today leads to the overnight alarm instead.
                if (lastTimestamp < startOfDay && whenEnabled < startOfDay) {
                    DefaultAlarmManagerWrapper alarmManagerWrapper = ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getAlarmManagerWrapper(context);
                    // Uses request code 0 and an explicit receiver intent. FLAG_IMMUTABLE keeps
                    // the intent's contents fixed once the alarm holds it.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BackdropAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                    long instantForInexactAlarm = SystemClock.elapsedRealtime();
                    // The window starts now on the elapsed-realtime clock and spans INTERVAL_HOUR,
                    // so the broadcast arrives within an hour and wakes the device if it is
                    // asleep.
                    alarmManagerWrapper.mAlarmManager.setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, instantForInexactAlarm, AlarmManager.INTERVAL_HOUR, pendingIntent);
                } else {
                    BackdropAlarmScheduler.setOvernightAlarm(context);
                }
            }

            // Marks the job done with no reschedule.
            jobFinished(params, false);
        }

        // False tells the scheduler that no work continues after this call, since everything above
        // already ran.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule the job if it is stopped early.
        return false;
    }
}
