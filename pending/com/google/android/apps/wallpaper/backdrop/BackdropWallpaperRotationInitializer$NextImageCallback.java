package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.wallpaper.module.DefaultWallpaperStatusChecker;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperChangedNotifier;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.network.ServerFetcher$NextImageInCollectionCallback;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository$startRotation$2$1;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto$Image;


import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * Sets the next rotation image. It loads the bitmap, then crops and sets it on a background thread
 * and stages the result. It then persists metadata and preferences on the main thread before
 * resuming the waiting rotation.
 */
public final class BackdropWallpaperRotationInitializer$NextImageCallback implements ServerFetcher$NextImageInCollectionCallback {
    public Context mAppContext;
    public DefaultCategoryWallpapersRepository$startRotation$2$1 mListener;
    public int mNetworkPreference;
    public BackdropWallpaperRotationInitializer rotationInitializer;
    /**
     * A single thread runs crop-and-set jobs one at a time, so two successes cannot interleave
     * writes to the staged fields.
     */
    public static final ExecutorService sBackgroundExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onError() {
        // Errors are forwarded to the listener unchanged. Nothing is staged.
        this.mListener.onError();
    }

    @Override
    public final void onSuccess(final ImaxWallpaperProto$Image nextWallpaper, final String nextResumeToken) {
        Uri imageUri = FifeImageUrlFactory.getInstance().createRotatingWallpaperUri(this.mAppContext, nextWallpaper.getImageUrl());
        ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getRequester().loadImageBitmap(imageUri, new SimpleTarget() {
            @Override
            public final void onResourceReady(Object obj, Transition transition) {
                final Bitmap imageBitmap = (Bitmap) obj;
                // Cropping and setting the bitmap is blocking work, so it runs on the executor
                // instead of in the load callback.
                sBackgroundExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        BackdropWallpaperRotationInitializer$NextImageCallback nextImageCallback = BackdropWallpaperRotationInitializer$NextImageCallback.this;
                        BackdropWallpaperRotationInitializer backdropWallpaperRotationInitializer = nextImageCallback.rotationInitializer;
                        List<String> attributions = BackdropAttributionsParser.parseAttributions(nextWallpaper.getAttributionList(), backdropWallpaperRotationInitializer.mCollectionName);
                        // A returned id of 0 means the set failed. The listener gets onError and
                        // no staged field or preference changes.
                        final int cropAndSetWallpaperBitmapInRotationStatic = ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                                .getWallpaperPersister(nextImageCallback.mAppContext)
                                .cropAndSetWallpaperBitmapInRotationStatic(imageBitmap, attributions, nextWallpaper.getActionUrl(), backdropWallpaperRotationInitializer.mCollectionId, 3);
                        if (cropAndSetWallpaperBitmapInRotationStatic == 0) {
                            nextImageCallback.mListener.onError();
                            return;
                        }
                        // The main-thread step reads these back from the repository's
                        // rotationInitializer. It must be the same object as this one for the
                        // values to carry over.
                        backdropWallpaperRotationInitializer.mStagedAttributions = attributions;
                        backdropWallpaperRotationInitializer.mStagedActionUrl = nextWallpaper.getActionUrl();
                        backdropWallpaperRotationInitializer.mStagedWallpaperId = cropAndSetWallpaperBitmapInRotationStatic;
                        backdropWallpaperRotationInitializer.mStagedRequiredNetworkState = nextImageCallback.mNetworkPreference;
                        backdropWallpaperRotationInitializer.mStagedResumeToken = nextResumeToken;
                        // The asset id is stored as its decimal string.
                        backdropWallpaperRotationInitializer.mStagedRemoteId = String.valueOf(nextWallpaper.getAssetId());
                        DefaultGoogleWallpaperPreferences preferences = ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences();
                        // 2 is WallpaperManager.FLAG_LOCK
                        int destination = ((DefaultWallpaperStatusChecker) ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).wallpaperStatusChecker.get())
                                .wallpaperManager.getWallpaperId(2) >= 0 ? 0 : 2;
                        // The destination is 0 when the lock screen already has a wallpaper id (>=
                        // 0), otherwise 2.
                        preferences.updateDailyWallpaperSet(destination, backdropWallpaperRotationInitializer.mCollectionId, backdropWallpaperRotationInitializer.mStagedRemoteId);
                        // Metadata persistence and resuming the continuation happen on the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                DefaultCategoryWallpapersRepository$startRotation$2$1 defaultCategoryWallpapersRepository$startRotation$2$1 = BackdropWallpaperRotationInitializer$NextImageCallback.this.mListener;
                                int i = cropAndSetWallpaperBitmapInRotationStatic;
                                if (i == 0) {
                                    defaultCategoryWallpapersRepository$startRotation$2$1.onError();
                                    return;
                                }
                                DefaultCategoryWallpapersRepository repository = defaultCategoryWallpapersRepository$startRotation$2$1.this$0;
                                BackdropWallpaperRotationInitializer initializer = repository.rotationInitializer;
                                Context context = repository.context;
                                WallpaperPickerGoogleInjector wallpaperPickerGoogleInjector = (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
                                DefaultGoogleWallpaperPreferences preferences2 = wallpaperPickerGoogleInjector.getPreferences();
                                wallpaperPickerGoogleInjector.getWallpaperPersister(context)
                                        .saveStaticWallpaperMetadata(initializer.mStagedWallpaperId, 0, initializer.mStagedActionUrl,
                                                initializer.mCollectionId, initializer.mStagedRemoteId, initializer.mStagedAttributions);
                                BackdropPreferences backdropPreferences = BackdropPreferences.getInstance(context);
                                // All four rotation keys are cleared first, then each is written
                                // in its own edit. Edits reach memory in call order, so the later
                                // puts win.
                                backdropPreferences.mSharedPrefs.edit().remove("collection_id").remove("collection_name").remove("required_network_state")
                                        .remove("resume_token").apply();
                                backdropPreferences.mSharedPrefs.edit().putString("collection_id", initializer.mCollectionId).apply();
                                backdropPreferences.mSharedPrefs.edit().putString("collection_name", initializer.mCollectionName).apply();
                                backdropPreferences.mSharedPrefs.edit().putInt("required_network_state", initializer.mStagedRequiredNetworkState).apply();
                                backdropPreferences.mSharedPrefs.edit().putString("resume_token", initializer.mStagedResumeToken).apply();
                                JobSchedulerBackdropTaskScheduler instance = JobSchedulerBackdropTaskScheduler.getInstance(context);
                                // Pending jobs 0 and 1 are cancelled before the alarm is cancelled
                                // and rescheduled.
                                instance.mJobScheduler.cancel(0);
                                instance.mJobScheduler.cancel(1);
                                BackdropAlarmScheduler.cancelAndRescheduleAlarm(context);
                                preferences2.setWallpaperPresentationMode(2);
                                long time = new Date().getTime();
                                // The enable time is in epoch milliseconds and goes to the
                                // no-backup preferences.
                                preferences2.noBackupPrefs.edit().putLong("daily_wallpaper_enabled_timestamp", time).apply();
                                WallpaperChangedNotifier.getInstance().notifyWallpaperChanged();
                                // The rotation resumes with Unit only after every persistence step
                                // above. Failure paths call onError instead.
                                defaultCategoryWallpapersRepository$startRotation$2$1.$cont.resumeWith(Unit.INSTANCE);
                            }
                        });
                    }
                });
            }

            @Override
            public final void onLoadFailed(Drawable errorDrawable) {
                // An image load failure is reported through the same onError, and nothing is
                // staged.
                BackdropWallpaperRotationInitializer$NextImageCallback.this.mListener.onError();
            }
        });
    }

    /**
     * mAppContext, mListener and rotationInitializer must be assigned before onSuccess runs.
     */
    public BackdropWallpaperRotationInitializer$NextImageCallback() {
    }
}
