package com.google.android.apps.wallpaper.backdrop;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules the daily rotation job of {@link BackdropRotationJobService}: the one-off run (job id 0)
 * and the periodic run (job id 1).
 */
public class JobSchedulerBackdropTaskScheduler {
    public final Context mAppContext;
    public final JobScheduler mJobScheduler;

    private JobSchedulerBackdropTaskScheduler(Context appContext) {
        mAppContext = appContext;
        mJobScheduler = appContext.getSystemService(JobScheduler.class);
    }

    public static JobSchedulerBackdropTaskScheduler getInstance(Context context) {
        return new JobSchedulerBackdropTaskScheduler(context.getApplicationContext());
    }

    /** Rotates once, as soon as the network of the given JobInfo network type is there. */
    public void scheduleOneOffTask(int requiredNetworkState) {
        mJobScheduler.schedule(newJob(0, requiredNetworkState).build());
    }

    /** Rotates once a day, late in each day's period, when the network allows. */
    public void schedulePeriodicTask(int requiredNetworkState) {
        mJobScheduler.schedule(newJob(1, requiredNetworkState)
                .setPeriodic(AlarmManager.INTERVAL_DAY, 4 * AlarmManager.INTERVAL_HOUR)
                .build());
    }

    private JobInfo.Builder newJob(int jobId, int requiredNetworkState) {
        return new JobInfo.Builder(jobId,
                new ComponentName(mAppContext, BackdropRotationJobService.class))
                .setRequiredNetworkType(requiredNetworkState);
    }
}
