package com.android.wallpaper.module;

import android.app.AlarmManager;

/** Holds the AlarmManager through which the picker schedules its alarms. */
public class DefaultAlarmManagerWrapper {
    public AlarmManager mAlarmManager;
}
