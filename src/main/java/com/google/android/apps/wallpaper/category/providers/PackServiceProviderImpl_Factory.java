/*
 * Builds a new PackServiceProviderImpl on each get() call, fetching the application Context from
 * contextProvider and storing it in the new object's context field.
 */
package com.google.android.apps.wallpaper.category.providers;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class PackServiceProviderImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        PackServiceProviderImpl packServiceProviderImpl = new PackServiceProviderImpl();
        packServiceProviderImpl.context = context;
        // Orders the context store before any later store that publishes the returned reference.
        VarHandle.storeStoreFence();
        return packServiceProviderImpl;
    }
}
