/*
 * Dagger provider that builds a new DisplayUtils on each get, from the application context and the
 * displays provider, the latter cast to DisplaysProvider.
 */
package com.android.wallpaper.util;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DisplayUtils_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider displaysProvider;

    @Override
    public final Object get() {
        return new DisplayUtils(appContextProvider.get(), (DisplaysProvider) displaysProvider.get());
    }
}
