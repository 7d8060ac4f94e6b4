package com.google.android.apps.wallpaper.backdrop;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.android.wallpaper.module.InjectorProvider;

public class BackdropRotationJobService extends JobService
{
    // Fetches the next wallpaper of the stored rotation.
    static void rotateWallpaper(final BackdropRotationJobService service, final Context context, final JobParameters jobParameters) {
        final BackdropPreferences preferences = BackdropPreferences.getInstance(context);
        NextWallpaperFetcher.fetch(context, preferences.getWallpaperId(), preferences.getSourceId(), preferences.getRotationCursor(), new NextWallpaperCallback(service, jobParameters, context, preferences));
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final Context applicationContext = this.getApplicationContext();
        InjectorProvider.getInjector().getWallpaperRefresher(applicationContext).refresh(new JobRefreshListener(this, jobParameters, applicationContext));
        // Returning true keeps the job running after this method returns, so the refresh listener
        // must finish it.
        return true;
    }
    
    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        // Returning false asks the scheduler not to retry a job that was stopped early.
        return false;
    }
}
