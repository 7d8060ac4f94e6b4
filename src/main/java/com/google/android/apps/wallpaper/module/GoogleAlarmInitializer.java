/*
 * Handles boot-completed and package-replaced broadcasts by scheduling the wallpaper
 * initialization job through JobScheduler, unless a job with id 1 is already pending. Any other
 * action, a null action or a missing JobScheduler service leads to no work. The job targets
 * WallpaperInitializationJobService, with no minimum delay and a 60-second deadline.
 */
package com.google.android.apps.wallpaper.module;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class GoogleAlarmInitializer extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JobScheduler.class);
                if (jobScheduler != null) {
                    List allPendingJobs = jobScheduler.getAllPendingJobs();
                    boolean containsInitializationJob = false;
                    if (allPendingJobs != null) {
                        if (!allPendingJobs.isEmpty()) {
                            Iterator it = allPendingJobs.iterator();
                            while (it.hasNext()) {
                                // Id 1 is the id given to the job built below, so a match means a
                                // copy is already queued. The loop keeps iterating after a match,
                                // but the flag stays true.
                                if (((JobInfo) it.next()).getId() == 1) {
                                    containsInitializationJob = true;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }

                    if (containsInitializationJob == true) {
                        // Returning here means a reboot or reinstall leaves an already queued job
                        // in place rather than scheduling it a second time.
                        return;
                    }

                    // Zero minimum latency lets the job start at once, and the 60000 ms override
                    // deadline makes it run within 60 seconds at the latest.
                    JobInfo job = new JobInfo.Builder(1, new ComponentName(context, WallpaperInitializationJobService.class)).setMinimumLatency(0L).setOverrideDeadline(60000L).build();
                    try {
                        jobScheduler.schedule(job);
                    } catch (Exception e) {
                        // Scheduling errors are only logged. Nothing retries until the next
                        // matching broadcast arrives.
                        Log.e("WallpaperInitializationJobService", "Failed to schedule wallpaper initialization job", e);
                    }
                }
            }
        }
    }
}
