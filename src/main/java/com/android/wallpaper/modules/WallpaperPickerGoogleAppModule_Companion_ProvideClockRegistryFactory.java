/*
 * Supplies a ClockRegistry. A ClockRegistryProvider is given the application context, the main
 * coroutine scope, and the main and IO dispatchers. Its registry is then fetched, has its
 * listeners registered, and is returned.
 */
package com.android.wallpaper.modules;

import android.content.Context;

import com.android.customization.picker.clock.data.repository.ClockRegistryProvider;
import com.android.systemui.shared.clocks.ClockRegistry;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory implements Provider {
   /**
    * Must be assigned before get() is called, because it is the only source of the context given
    * to the clock registry.
    */
   public ApplicationContextModule_ProvideContextFactory contextProvider;

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      CoroutineScope scope = SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
      CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      // Background work of the registry runs on the IO dispatcher, while the main dispatcher is
      // used for main-thread work.
      CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
      ClockRegistryProvider provider = new ClockRegistryProvider();
      provider.context = context;
      provider.coroutineScope = scope;
      provider.mainDispatcher = mainDispatcher;
      provider.backgroundDispatcher = backgroundDispatcher;
      // Keeps the provider writes ordered before the lazy registry is created from them.
      VarHandle.storeStoreFence();
      // The registry is created and its listeners registered before any caller gets it. Later
      // calls return that same instance.
      provider.getClockRegistry().registerListeners();
      ClockRegistry clockRegistry = provider.getClockRegistry();
      return clockRegistry;
   }
}
