/*
 * Builds a new WallpaperInteractor on each get call by pulling a repository, direct-set utilities,
 * a headless connector, a context and flags from their providers and assigning them to the new
 * object's fields. All five provider fields must be set before get is called, because each one is
 * dereferenced without a null check.
 */
package com.android.wallpaper.picker.customization.domain.interactor;

import android.content.Context;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository;
import com.android.wallpaper.util.wallpaperconnection.HeadlessWallpaperConnector;
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class WallpaperInteractor_Factory implements Provider {
   public Provider baseFlagsProvider;
   public Provider contextProvider;
   public Provider headlessWallpaperConnectorProvider;
   public Provider directSetWallpaperUtilsProvider;
   public Provider repositoryProvider;

   @Override
   public final Object get() {
      WallpaperRepository repository = (WallpaperRepository)this.repositoryProvider.get();
      GoogleDirectSetWallpaperUtils utils = (GoogleDirectSetWallpaperUtils)this.directSetWallpaperUtilsProvider.get();
      HeadlessWallpaperConnector connector = (HeadlessWallpaperConnector)this.headlessWallpaperConnectorProvider.get();
      Context context = (Context)this.contextProvider.get();
      WallpaperInteractor interactor = new WallpaperInteractor();
      interactor.repository = repository;
      interactor.directSetWallpaperUtils = utils;
      interactor.headlessWallpaperConnector = connector;
      interactor.context = context;
      interactor.baseFlags = (Flags)this.baseFlagsProvider.get();
      // The repository is queried for recents availability once, after wiring and before the
      // interactor is handed out.
      repository.getAreRecentsAvailable();
      // The store-store fence orders the field writes before the returning store, so a thread that
      // later receives the reference sees the assigned fields.
      VarHandle.storeStoreFence();
      return interactor;
   }
}
