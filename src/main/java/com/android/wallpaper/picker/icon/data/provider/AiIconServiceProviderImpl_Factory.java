/*
 * Creates an AiIconServiceProviderImpl on each get call and sets the application context through
 * its context field rather than a constructor.
 */
package com.android.wallpaper.picker.icon.data.provider;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class AiIconServiceProviderImpl_Factory implements Provider {
    @Override
    public final Object get() {
        Context applicationContext = contextProvider.get();
        AiIconServiceProviderImpl impl = new AiIconServiceProviderImpl();
        // The field is written before the fence below so that this store is ordered ahead of the
        // returned reference being published.
        impl.context = applicationContext;
        // Publish the initialized field before the instance is handed out.
        VarHandle.storeStoreFence();
        return impl;
    }

    public ApplicationContextModule_ProvideContextFactory contextProvider;
}
