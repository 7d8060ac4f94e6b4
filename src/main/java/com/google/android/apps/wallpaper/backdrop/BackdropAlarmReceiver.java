package com.google.android.apps.wallpaper.backdrop;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the overnight alarm: schedules tonight's rotation job and arms the next night's alarm. */
public class BackdropAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JobSchedulerBackdropTaskScheduler.getInstance(context).scheduleOneOffTask(
                BackdropPreferences.getInstance(context).mSharedPrefs.getInt(
                        "required_network_state", JobInfo.NETWORK_TYPE_ANY));
        BackdropAlarmScheduler.setOvernightAlarm(context);
    }
}
