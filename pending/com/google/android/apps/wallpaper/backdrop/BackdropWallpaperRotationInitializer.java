package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.config.FeatureFlags;
import com.android.wallpaper.model.RotationInitializationListener;
import com.android.wallpaper.model.RotationStateListener;
import com.android.wallpaper.model.WallpaperRotationInitializer;
import com.android.wallpaper.module.Injector;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.RotationStatus;
import com.android.wallpaper.module.WallpaperChangedNotifier;
import com.android.wallpaper.module.WallpaperPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackdropWallpaperRotationInitializer implements WallpaperRotationInitializer {
   public static final Parcelable.Creator CREATOR = new InitializerCreator();
   String attributionUrl;
   String category;
   int quota;
   int requiredNetworkState;
   int rotationInterval;
   int rotationMode;
   List selectedIds;
   String sourceId;
   String wallpaperId;

   /**
    * The unused byte only gives this constructor a different signature from the private one.
    */
   BackdropWallpaperRotationInitializer(Parcel parcel, byte ignored) {
      this(parcel);
   }

   public BackdropWallpaperRotationInitializer(String wallpaperId, String sourceId) {
      this.wallpaperId = wallpaperId;
      this.sourceId = sourceId;
   }

   /**
    * Fields are read in exactly the order writeToParcel writes them, so changing either side
    * shifts every later field.
    */
   private BackdropWallpaperRotationInitializer(Parcel parcel) {
      this.wallpaperId = parcel.readString();
      this.sourceId = parcel.readString();
      this.selectedIds = new ArrayList();
      parcel.readStringList(this.selectedIds);
      this.category = parcel.readString();
      this.quota = parcel.readInt();
      this.requiredNetworkState = parcel.readInt();
      this.attributionUrl = parcel.readString();
      this.rotationInterval = parcel.readInt();
      this.rotationMode = parcel.readInt();
   }

   @Override
   public final boolean startRotation(Context context) {
      Injector injector = InjectorProvider.getInjector();
      WallpaperPreferences preferences = injector.getPreferences(context);
      // If persisting fails, nothing else is touched and the stored Backdrop settings stay as they
      // were.
      if(!injector.getRotationPersister(context).persistRotation(this.selectedIds, this.category, this.rotationInterval, this.rotationMode, this.wallpaperId, this.quota)) {
         return false;
      } else {
         BackdropPreferences backdropPreferences = BackdropPreferences.getInstance(context);
         // Clearing first stops values from an earlier rotation from mixing with this one.
         backdropPreferences.clear();
         backdropPreferences.setWallpaperId(this.wallpaperId);
         backdropPreferences.setSourceId(this.sourceId);
         int requiredNetworkState = this.requiredNetworkState;
         backdropPreferences.sharedPreferences.edit().putInt("required_network_state", requiredNetworkState).apply();
         backdropPreferences.setAttributionUrl(this.attributionUrl);
         RotationScheduler.getInstance(context).scheduleRotation();
         RotationStartHandler.onRotationStarted(context);
         // getRotationInitializationState reports state 0 whenever this mode reads 1.
         preferences.setWallpaperPresentationMode(2);
         Date now = new Date();
         long timestamp = now.getTime();
         preferences.setLastRotationTime(timestamp);
         WallpaperChangedNotifier.getInstance().notifyWallpaperChanged();
         injector.getEventLogger(context).logRotationStarted();
         return true;
      }
   }

   @Override
   public final boolean isRotationAvailable(Context context) {
      // Rotation is offered only for form factor 1.
      if(InjectorProvider.getInjector().getFormFactorChecker().getFormFactor(context) != 1) {
         return false;
      } else {
         boolean available;
         // With the live check, a static wallpaper blocks rotation unless the rotation wallpaper
         // is the active one; without it, any static wallpaper blocks rotation.
         if(FeatureFlags.isLiveRotationCheckEnabled()) {
            if(!InjectorProvider.getInjector().getWallpaperStatusChecker(context).isStaticWallpaperSet()) {
               available = true;
            } else {
               available = RotationStatus.isRotationWallpaperActive(context);
            }
         } else {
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
      // Returns 0 when the mode is 1 or another wallpaper id is stored, 1 when the rotation
      // wallpaper is active, and 2 otherwise.
      if(preferences.getWallpaperPresentationMode() == 1) {
         state = 0;
      } else if(!this.wallpaperId.equals(backdropPreferences.getWallpaperId())) {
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
      WallpaperFetcher.fetchWallpaper(context, this.wallpaperId, null, new FirstWallpaperFetchCallback(this, context, listener, networkPreference));
   }

   @Override
   public final void fetchRotationInitializationState(Context context, RotationStateListener listener) {
      InjectorProvider.getInjector().getWallpaperRefresher(context).refresh(new RotationStateRefreshListener(this, listener, context));
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.wallpaperId);
      parcel.writeString(this.sourceId);
      parcel.writeStringList(this.selectedIds);
      parcel.writeString(this.category);
      parcel.writeInt(this.quota);
      parcel.writeInt(this.requiredNetworkState);
      parcel.writeString(this.attributionUrl);
      parcel.writeInt(this.rotationInterval);
      parcel.writeInt(this.rotationMode);
   }
}
