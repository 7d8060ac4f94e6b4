/*
 * Returns the Resources of the context from contextProvider, read again on each get(); the field
 * must be set first.
 */
package com.android.wallpaper.picker.di.modules;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideResourcesFactory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        return contextProvider.get().getResources();
    }
}
