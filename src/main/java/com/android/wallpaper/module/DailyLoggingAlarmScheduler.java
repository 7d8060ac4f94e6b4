package com.android.wallpaper.module;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Arms the daily alarm on which {@link DailyLoggingAlarmReceiver} logs the picker's state. */
public final class DailyLoggingAlarmScheduler {
    private DailyLoggingAlarmScheduler() {}

    /** Sets the alarm to go off about once a day from a day from now, replacing one set before. */
    public static void setAlarm(Context context) {
        PendingIntent intent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, DailyLoggingAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(AlarmManager.class).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                intent);
    }
}
