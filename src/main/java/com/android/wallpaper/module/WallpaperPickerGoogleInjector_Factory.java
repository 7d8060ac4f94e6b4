/*
 * Builds a WallpaperPickerGoogleInjector whose dependencies are wrapped in DoubleCheck lazies, so
 * building it does not create them; each is created on its first use. The provider fields are
 * assigned from outside and must all be set before get() is called. get() wraps each provider,
 * copies eleven of the resulting lazies onto the injector's fields, and issues a store-store fence
 * before returning the injector.
 */
package com.android.wallpaper.module;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class WallpaperPickerGoogleInjector_Factory implements Provider {
   public Provider defaultWallpaperCategoryWrapperProvider;
   public Provider displayUtilsProvider;
   public Provider googleWallpaperCategoryWrapperProvider;
   public Provider injectedWallpaperClientProvider;
   public Provider injectedWallpaperInteractorProvider;
   public Provider keyguardQuickAffordancePickerInteractorProvider;
   public Provider networkStatusNotifierProvider;
   public Provider packageNotifierProvider;
   public Provider partnerProvider;
   public Provider prefsProvider;
   public Provider requesterProvider;
   public Provider themesUserEventLoggerProvider;
   public Provider uiModeManagerProvider;
   public Provider userEventLoggerProvider;
   public Provider wallpaperColorsRepositoryProvider;
   public Provider wallpaperRefresherProvider;
   public Provider wallpaperStatusCheckerProvider;

   @Override
   public final Object get() {
      SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
      DoubleCheck.lazy(this.keyguardQuickAffordancePickerInteractorProvider);
      // A DoubleCheck lazy calls its provider on the first get() only and returns that same
      // instance afterwards, so every use of the dependency through this injector shares one
      // object.
      Lazy themesUserEventLogger = DoubleCheck.lazy(this.themesUserEventLoggerProvider);
      Lazy googleWallpaperCategoryWrapper = DoubleCheck.lazy(this.googleWallpaperCategoryWrapperProvider);
      Lazy displayUtils = DoubleCheck.lazy(this.displayUtilsProvider);
      Lazy requester = DoubleCheck.lazy(this.requesterProvider);
      Lazy networkStatusNotifier = DoubleCheck.lazy(this.networkStatusNotifierProvider);
      Lazy partner = DoubleCheck.lazy(this.partnerProvider);
      DoubleCheck.lazy(this.uiModeManagerProvider);
      DoubleCheck.lazy(this.userEventLoggerProvider);
      Lazy injectedWallpaperClient = DoubleCheck.lazy(this.injectedWallpaperClientProvider);
      DoubleCheck.lazy(this.injectedWallpaperInteractorProvider);
      Lazy prefs = DoubleCheck.lazy(this.prefsProvider);
      DoubleCheck.lazy(this.wallpaperColorsRepositoryProvider);
      DoubleCheck.lazy(this.defaultWallpaperCategoryWrapperProvider);
      Lazy packageNotifier = DoubleCheck.lazy(this.packageNotifierProvider);
      Lazy wallpaperRefresher = DoubleCheck.lazy(this.wallpaperRefresherProvider);
      Lazy wallpaperStatusChecker = DoubleCheck.lazy(this.wallpaperStatusCheckerProvider);
      // The injector is made with its no-argument constructor and then filled field by field, so
      // its dependencies are unset until the assignments below have run.
      WallpaperPickerGoogleInjector injector = new WallpaperPickerGoogleInjector();
      injector.displayUtils = displayUtils;
      injector.requester = requester;
      injector.networkStatusNotifier = networkStatusNotifier;
      injector.injectedWallpaperClient = injectedWallpaperClient;
      injector.prefs = prefs;
      injector.packageNotifier = packageNotifier;
      injector.wallpaperRefresher = wallpaperRefresher;
      injector.wallpaperStatusChecker = wallpaperStatusChecker;
      injector.themesUserEventLogger = themesUserEventLogger;
      injector.googleWallpaperCategoryWrapper = googleWallpaperCategoryWrapper;
      // The lazy built from partnerProvider is stored in the injector field that is also named
      // partnerProvider.
      injector.partnerProvider = partner;
      // Orders all the field stores above before the store that hands the injector reference to a
      // caller, so another thread that sees the reference also sees the filled fields.
      VarHandle.storeStoreFence();
      return injector;
   }
}
