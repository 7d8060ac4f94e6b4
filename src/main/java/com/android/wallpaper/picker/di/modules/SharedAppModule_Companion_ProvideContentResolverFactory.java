/*
 * Gives the content resolver of the context that appContextProvider supplies; that field must be
 * set before get() is called.
 */
package com.android.wallpaper.picker.di.modules;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideContentResolverFactory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;

    @Override
    public final Object get() {
        return appContextProvider.get().getContentResolver();
    }
}
