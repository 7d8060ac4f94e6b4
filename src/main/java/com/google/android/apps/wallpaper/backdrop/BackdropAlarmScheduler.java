package com.google.android.apps.wallpaper.backdrop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/** Arms the overnight alarm that starts the daily rotation through {@link BackdropAlarmReceiver}. */
public abstract class BackdropAlarmScheduler {
    /** The alarm may go off at any time in the first hours after midnight. */
    private static final long OVERNIGHT_WINDOW_MILLIS = 4 * AlarmManager.INTERVAL_HOUR;

    /** Sets the alarm for the coming night, replacing one set before. */
    public static void setOvernightAlarm(Context context) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        context.getSystemService(AlarmManager.class).setWindow(AlarmManager.RTC_WAKEUP,
                midnight.getTimeInMillis(), OVERNIGHT_WINDOW_MILLIS, alarmIntent(context));
    }

    /**
     * Starts the rotation's schedule afresh: the overnight alarm, and the periodic job that rotates
     * on days the alarm does not.
     */
    public static void cancelAndRescheduleAlarm(Context context) {
        context.getSystemService(AlarmManager.class).cancel(alarmIntent(context));
        setOvernightAlarm(context);
        JobSchedulerBackdropTaskScheduler.getInstance(context).schedulePeriodicTask(
                BackdropPreferences.getInstance(context).mSharedPrefs.getInt(
                        "required_network_state", JobInfo.NETWORK_TYPE_ANY));
    }

    static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0,
                new Intent(context, BackdropAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
    }
}
