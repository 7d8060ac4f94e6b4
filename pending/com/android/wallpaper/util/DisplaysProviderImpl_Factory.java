package com.android.wallpaper.util;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

public final class DisplaysProviderImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory appContextProvider;

  @Override
  public final Object get() {
    Context appContext = appContextProvider.get();

    DisplaysProviderImpl instance = new DisplaysProviderImpl();
    instance.appContext = appContext;
    DisplaysProviderImpl$$ExternalSyntheticLambda0 displayManagerInitializer = new DisplaysProviderImpl$$ExternalSyntheticLambda0();
    displayManagerInitializer.f$0 = instance;
    // The fence orders the stores of appContext and the lambda's back-reference before the lazy
    // delegate that reads them is published.
    VarHandle.storeStoreFence();
    // The display manager is resolved lazily on first access.
    instance.displayManager$delegate = new SynchronizedLazyImpl<>(displayManagerInitializer);
    // Orders the delegate store before the instance is returned, so a thread that receives it
    // never sees an unset delegate.
    VarHandle.storeStoreFence();
    return instance;
  }
}
