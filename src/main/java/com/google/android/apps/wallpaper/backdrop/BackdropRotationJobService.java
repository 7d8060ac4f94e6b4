package com.google.android.apps.wallpaper.backdrop;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;

/**
 * Runs the daily rotation: the one-off job (id 0) that the overnight alarm schedules, and the
 * periodic job (id 1).
 */
public class BackdropRotationJobService extends JobService
{
    // Fetches the next wallpaper of the stored rotation.
    static void rotateWallpaper(final BackdropRotationJobService service, final Context context, final JobParameters jobParameters) {
        final BackdropPreferences preferences = BackdropPreferences.getInstance(context);
        RotationListener listener = new RotationListener();
        listener.service = service;
        listener.params = jobParameters;
        listener.appContext = context;
        listener.backdropPreferences = preferences;
        BackdropWallpaperRotator.BackdropRotationAsyncTask task =
                new BackdropWallpaperRotator.BackdropRotationAsyncTask();
        task.appContext = context;
        task.collectionId = preferences.mSharedPrefs.getString("collection_id", null);
        task.collectionName = preferences.mSharedPrefs.getString("collection_name", null);
        task.resumeToken = preferences.mSharedPrefs.getString("resume_token", null);
        task.listener = listener;
        task.execute();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final Context applicationContext = this.getApplicationContext();
        // The refresh brings the stored wallpaper state up to date first, so a wallpaper the user
        // set since the last run ends the rotation (presentation mode 1) instead of being replaced.
        InjectorProvider.getInjector().getWallpaperRefresher(applicationContext).refresh(() -> {
            if (((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences()
                    .getWallpaperPresentationMode() == 2) {
                rotateWallpaper(this, applicationContext, jobParameters);
            } else {
                jobFinished(jobParameters, false);
            }
        });
        // Returning true keeps the job running after this method returns, so the refresh listener
        // must finish it.
        return true;
    }
    
    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        // Returning false asks the scheduler not to retry a job that was stopped early.
        return false;
    }

    /** Hears the end of a rotation run that failed; a successful run finishes the job itself. */
    public static final class RotationListener {
        public BackdropRotationJobService service;
        public JobParameters params;
        public Context appContext;
        public BackdropPreferences backdropPreferences;

        /** Finishes the job and asks for it to run again later. */
        public void onError() {
            service.jobFinished(params, true);
        }
    }
}
