package com.android.wallpaper.modules;

import android.content.Context;

import com.android.customization.picker.clock.data.repository.ClockRegistryProvider;
import com.android.customization.picker.clock.data.repository.ClockRegistryProvider$$ExternalSyntheticLambda0;
import com.android.systemui.shared.clocks.ClockRegistry;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Provides a ClockRegistry built by a ClockRegistryProvider from the application context, the main
 * scope, the main dispatcher, and the IO scheduler used as the background dispatcher.
 */
public final class WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory implements Provider {
   public ApplicationContextModule_ProvideContextFactory contextProvider;

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      ContextScope scope = SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
      DefaultScheduler defaultDispatcher = Dispatchers.Default;
      HandlerContext mainDispatcher = MainDispatcherLoader.dispatcher;
      // Throws NullPointerException here if no main dispatcher was loaded, before anything else is
      // built.
      mainDispatcher.getClass();
      DefaultScheduler defaultDispatcherAgain = Dispatchers.Default;
      DefaultIoScheduler backgroundDispatcher = DefaultIoScheduler.INSTANCE;
      ClockRegistryProvider provider = new ClockRegistryProvider();
      provider.context = context;
      provider.coroutineScope = scope;
      provider.mainDispatcher = mainDispatcher;
      provider.backgroundDispatcher = backgroundDispatcher;
      ClockRegistryProvider$$ExternalSyntheticLambda0 initializer = new ClockRegistryProvider$$ExternalSyntheticLambda0();
      initializer.f$0 = provider;
      // Keeps the initializer and provider writes ordered before the lazy that holds them is
      // created.
      VarHandle.storeStoreFence();
      SynchronizedLazyImpl clockRegistryLazy = new SynchronizedLazyImpl<>(initializer);
      // The lazy is forced right away, so the registry is created and its listeners registered
      // before any caller gets it. Later getValue calls return that same instance.
      provider.clockRegistry$delegate = clockRegistryLazy;
      ((ClockRegistry)clockRegistryLazy.getValue()).registerListeners();
      VarHandle.storeStoreFence();
      ClockRegistry clockRegistry = (ClockRegistry)clockRegistryLazy.getValue();
      // Fails fast with NullPointerException if the lazy produced null.
      clockRegistry.getClass();
      return clockRegistry;
   }
}
