/*
 * Initialization runs in two phases across threads. setFirstWallpaperInRotation fetches the
 * collection's first image. NextImageCallback loads its bitmap, crops and sets it on one
 * background thread, and writes the outcome into the mStaged fields. It then posts to the main
 * looper, where startRotation persists those fields and switches the presentation mode to 2. A
 * Parcel carries only the collection id and name, so staged values exist only on the instance that
 * ran the fetch.
 */
package com.google.android.apps.wallpaper.backdrop;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.RotationInitializationListener;
import com.android.wallpaper.model.RotationStateListener;
import com.android.wallpaper.config.FeatureFlags;
import com.android.wallpaper.model.WallpaperRotationInitializer;
import com.android.wallpaper.module.DefaultWallpaperStatusChecker;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.RotationStatus;
import com.android.wallpaper.module.WallpaperChangedNotifier;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.module.WallpaperPreferences;
import com.android.wallpaper.network.ServerFetcher;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the daily rotation of a backdrop collection: sets the collection's first image as the
 * wallpaper, then stores the rotation and schedules its next runs.
 */
public class BackdropWallpaperRotationInitializer implements WallpaperRotationInitializer {
   /**
    * Rebuilds an initializer from the two strings writeToParcel wrote; every staged field comes
    * back null or zero.
    */
   public static final Parcelable.Creator<BackdropWallpaperRotationInitializer> CREATOR =
         new Parcelable.Creator<BackdropWallpaperRotationInitializer>() {
            @Override
            public BackdropWallpaperRotationInitializer createFromParcel(Parcel parcel) {
               return new BackdropWallpaperRotationInitializer(parcel, (byte) 0);
            }

            @Override
            public BackdropWallpaperRotationInitializer[] newArray(int size) {
               return new BackdropWallpaperRotationInitializer[size];
            }
         };
   /**
    * Must be non-null: getRotationInitializationState calls equals on it.
    */
   public String mCollectionId;
   public String mCollectionName;
   // Staged by NextImageCallback once the first image is set, and stored by startRotation.
   public List<String> mStagedAttributions;
   public String mStagedActionUrl;
   /**
    * Holds the value returned by cropAndSetWallpaperBitmapInRotationStatic; it is never 0 once
    * staged, because a 0 result takes the error path before staging.
    */
   public int mStagedWallpaperId;
   public int mStagedRequiredNetworkState;
   /**
    * Resume token from the server, stored under resume_token; BackdropRotationJobService passes it
    * to the next rotation run.
    */
   public String mStagedResumeToken;
   /**
    * Asset id of the first image as a decimal string, for example asset id 42 becomes "42"; also
    * passed to updateDailyWallpaperSet.
    */
   public String mStagedRemoteId;

   /**
    * Forwards to the private Parcel constructor; the byte value is ignored.
    */
   BackdropWallpaperRotationInitializer(Parcel parcel, byte ignored) {
      this(parcel);
   }

   public BackdropWallpaperRotationInitializer(String collectionId, String collectionName) {
      this.mCollectionId = collectionId;
      this.mCollectionName = collectionName;
   }

   /**
    * Reads in the same order writeToParcel writes, id then name; changing one order without the
    * other swaps the two values.
    */
   private BackdropWallpaperRotationInitializer(Parcel parcel) {
      this.mCollectionId = parcel.readString();
      this.mCollectionName = parcel.readString();
   }

   /**
    * Stores the rotation staged by the first image and schedules its next runs. Runs on the main
    * thread once that image is set.
    */
   @Override
   public final boolean startRotation(Context context) {
      BackdropWallpaperRotationInitializer initializer = this;
      WallpaperPickerGoogleInjector wallpaperPickerGoogleInjector = (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
      DefaultGoogleWallpaperPreferences preferences2 = wallpaperPickerGoogleInjector.getPreferences();
      // Saves the staged wallpaper id, action URL, collection id, remote id and attributions as
      // the static wallpaper's metadata.
      wallpaperPickerGoogleInjector.getWallpaperPersister(context)
              .saveStaticWallpaperMetadata(initializer.mStagedWallpaperId, 0, initializer.mStagedActionUrl,
                      initializer.mCollectionId, initializer.mStagedRemoteId, initializer.mStagedAttributions);
      BackdropPreferences backdropPreferences = BackdropPreferences.getInstance(context);
      // The previous rotation's four keys are removed, then this collection's values are written;
      // the job service later reads collection_id, collection_name and resume_token from these
      // keys.
      backdropPreferences.mSharedPrefs.edit().remove("collection_id").remove("collection_name").remove("required_network_state")
              .remove("resume_token").apply();
      backdropPreferences.mSharedPrefs.edit().putString("collection_id", initializer.mCollectionId).apply();
      backdropPreferences.mSharedPrefs.edit().putString("collection_name", initializer.mCollectionName).apply();
      backdropPreferences.mSharedPrefs.edit().putInt("required_network_state", initializer.mStagedRequiredNetworkState).apply();
      backdropPreferences.mSharedPrefs.edit().putString("resume_token", initializer.mStagedResumeToken).apply();
      JobSchedulerBackdropTaskScheduler instance = JobSchedulerBackdropTaskScheduler.getInstance(context);
      // Cancels both rotation jobs, the one-off id 0 and the periodic id 1, so a run scheduled for
      // an earlier collection cannot fire with stale state.
      instance.mJobScheduler.cancel(0);
      instance.mJobScheduler.cancel(1);
      // The alarm is cancelled and set again, so the one-off job it schedules follows the new
      // rotation.
      BackdropAlarmScheduler.cancelAndRescheduleAlarm(context);
      // Mode 2 is the value BackdropRotationJobService checks before rotating; with any other mode
      // its job finishes without fetching.
      preferences2.setWallpaperPresentationMode(2);
      long time = new Date().getTime();
      // Records in the no-backup preferences when daily wallpaper was enabled, in milliseconds
      // since the epoch.
      preferences2.noBackupPrefs.edit().putLong("daily_wallpaper_enabled_timestamp", time).apply();
      // Observers are notified only after the mode and keys above are written.
      WallpaperChangedNotifier.getInstance().notifyWallpaperChanged();
      return true;
   }

   @Override
   public final boolean isRotationAvailable(Context context) {
      // Only form factor 1 can rotate; any other form factor returns false without checking the
      // wallpaper.
      if(InjectorProvider.getInjector().getFormFactorChecker().getFormFactor(context) != 1) {
         return false;
      } else {
         boolean available;
         // With the live check on, a set static wallpaper still allows rotation when it is the
         // rotation's own active wallpaper; without it, any set static wallpaper blocks rotation.
         if(FeatureFlags.isLiveRotationCheckEnabled()) {
            if(!InjectorProvider.getInjector().getWallpaperStatusChecker(context).isStaticWallpaperSet()) {
               available = true;
            } else {
               available = RotationStatus.isRotationWallpaperActive(context);
            }
         } else {
            // XOR with true negates, so rotation is available exactly when no static wallpaper is
            // set.
            available = InjectorProvider.getInjector().getWallpaperStatusChecker(context).isStaticWallpaperSet() ^ true;
         }

         return available;
      }
   }

   @Override
   public final int getRotationInitializationState(Context context) {
      WallpaperPreferences preferences = InjectorProvider.getInjector().getPreferences(context);
      BackdropPreferences backdropPreferences = BackdropPreferences.getInstance(context);
      int state;
      // Returns 0 when the mode is 1 or another collection is stored, 1 when the rotation
      // wallpaper is active, and 2 otherwise.
      if(preferences.getWallpaperPresentationMode() == 1) {
         state = 0;
      } else if(!this.mCollectionId.equals(
            backdropPreferences.mSharedPrefs.getString("collection_id", null))) {
         state = 0;
      } else if(RotationStatus.isRotationWallpaperActive(context)) {
         state = 1;
      } else {
         state = 2;
      }

      return state;
   }

   @Override
   public final void setFirstWallpaperInRotation(Context context, int networkPreference, RotationInitializationListener listener) {
      // The callback holds the application context rather than the caller's, because it is used
      // long after this call returns, across network, image load and background work.
      NextImageCallback callback = new NextImageCallback();
      callback.mAppContext = context.getApplicationContext();
      callback.mListener = listener;
      // networkPreference later becomes mStagedRequiredNetworkState and is stored as
      // required_network_state.
      callback.mNetworkPreference = networkPreference;
      callback.rotationInitializer = this;
      // No resume token: the rotation starts at the collection's first image.
      ServerFetcher serverFetcher =
            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getServerFetcher();
      serverFetcher.fetchNextImageInCollection(context, this.mCollectionId, null, callback);
   }

   @Override
   public final void fetchRotationInitializationState(Context context, RotationStateListener listener) {
      // The state is read once the stored state has caught up with the system's.
      InjectorProvider.getInjector().getWallpaperRefresher(context).refresh(
            () -> listener.onRotationStateReceived(getRotationInitializationState(context)));
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Only id and name are written, so staged fields are lost across a Parcel; startRotation
      // needs the same instance that fetched the first image.
      parcel.writeString(this.mCollectionId);
      parcel.writeString(this.mCollectionName);
   }

   /**
    * Holds the steps after the fetch: bitmap load, crop-and-set on sBackgroundExecutor, then
    * startRotation and the listener report on the main looper.
    */
   public static final class NextImageCallback implements ServerFetcher.NextImageInCollectionCallback {
       public Context mAppContext;
       public RotationInitializationListener mListener;
       public int mNetworkPreference;
       public BackdropWallpaperRotationInitializer rotationInitializer;
       /**
        * Shared by every NextImageCallback; because it has one thread, crop-and-set work from two
        * initializations runs one after the other, not at once.
        */
       public static final ExecutorService sBackgroundExecutor = Executors.newSingleThreadExecutor();

       @Override
       public final void onError() {
           this.mListener.onError();
       }

       @Override
       public final void onSuccess(final ImaxWallpaperProto.Image nextWallpaper, final String nextResumeToken) {
           Uri imageUri = FifeImageUrlFactory.getInstance().createRotatingWallpaperUri(this.mAppContext, nextWallpaper.getImageUrl());
           ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getRequester().loadImageBitmap(imageUri, new SimpleTarget() {
               @Override
               public final void onResourceReady(Object obj, Transition transition) {
                   // The requester delivers the resource as Object; this cast fails for anything
                   // that is not a Bitmap.
                   final Bitmap imageBitmap = (Bitmap) obj;
                   // Cropping, setting and preference writes move off the callback's thread onto
                   // the single background executor.
                   sBackgroundExecutor.execute(new Runnable() {
                       @Override
                       public final void run() {
                           NextImageCallback nextImageCallback = NextImageCallback.this;
                           BackdropWallpaperRotationInitializer backdropWallpaperRotationInitializer = nextImageCallback.rotationInitializer;
                           // Attributions are parsed with the collection name and become the
                           // staged attributions passed on to the saved metadata.
                           List<String> attributions = BackdropAttributionsParser.parseAttributions(nextWallpaper.getAttributionList(), backdropWallpaperRotationInitializer.mCollectionName);
                           // The code treats a result of 0 as failure and any other value as the
                           // wallpaper id to stage.
                           final int cropAndSetWallpaperBitmapInRotationStatic = ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                                   .getWallpaperPersister(nextImageCallback.mAppContext)
                                   .cropAndSetWallpaperBitmapInRotationStatic(imageBitmap, attributions, nextWallpaper.getActionUrl(), backdropWallpaperRotationInitializer.mCollectionId, 3);
                           if (cropAndSetWallpaperBitmapInRotationStatic == 0) {
                               // On failure the error is reported on the main looper and nothing
                               // is staged or stored.
                               new Handler(Looper.getMainLooper()).post(() -> nextImageCallback.mListener.onError());
                               return;
                           }
                           // The main-thread step, startRotation, reads these back from this
                           // rotationInitializer.
                           backdropWallpaperRotationInitializer.mStagedAttributions = attributions;
                           backdropWallpaperRotationInitializer.mStagedActionUrl = nextWallpaper.getActionUrl();
                           backdropWallpaperRotationInitializer.mStagedWallpaperId = cropAndSetWallpaperBitmapInRotationStatic;
                           backdropWallpaperRotationInitializer.mStagedRequiredNetworkState = nextImageCallback.mNetworkPreference;
                           backdropWallpaperRotationInitializer.mStagedResumeToken = nextResumeToken;
                           backdropWallpaperRotationInitializer.mStagedRemoteId = String.valueOf(nextWallpaper.getAssetId());
                           DefaultGoogleWallpaperPreferences preferences = ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).getPreferences();
                           // destination is 0 when getWallpaperId for the lock screen returns 0 or
                           // more, and 2 when it is negative; for example, an id of 5 gives 0 and
                           // -1 gives 2.
                           int destination = ((DefaultWallpaperStatusChecker) ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector()).wallpaperStatusChecker.get())
                                   .wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK) >= 0 ? 0 : 2;
                           // Written on the background thread before the post, so these
                           // preferences are updated before startRotation runs.
                           preferences.updateDailyWallpaperSet(destination, backdropWallpaperRotationInitializer.mCollectionId, backdropWallpaperRotationInitializer.mStagedRemoteId);
                           // Metadata persistence and the listener's report happen on the main
                           // looper.
                           new Handler(Looper.getMainLooper()).post(new Runnable() {
                               @Override
                               public final void run() {
                                   RotationInitializationListener listener = NextImageCallback.this.mListener;
                                   int i = cropAndSetWallpaperBitmapInRotationStatic;
                                   if (i == 0) {
                                       listener.onError();
                                       return;
                                   }
                                   // The staging writes above finish before this runnable is
                                   // posted, so startRotation reads every staged field set.
                                   rotationInitializer.startRotation(mAppContext);
                                   // The rotation is reported started only after every persistence
                                   // step of startRotation. Failure paths call onError instead.
                                   listener.onFirstWallpaperInRotationSet();
                               }
                           });
                       }
                   });
               }

               @Override
               public final void onLoadFailed(Drawable errorDrawable) {
                   // A failed bitmap load reports an error before any background work starts, so
                   // stored state stays unchanged.
                   NextImageCallback.this.mListener.onError();
               }
           });
       }

       /**
        * setFirstWallpaperInRotation sets all four instance fields after construction and before
        * the fetch begins; the callbacks read them without null checks.
        */
       public NextImageCallback() {
       }
   }
}
