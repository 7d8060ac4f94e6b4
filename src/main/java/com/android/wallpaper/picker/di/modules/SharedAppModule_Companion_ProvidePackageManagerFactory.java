/*
 * Supplies the PackageManager of the application context taken from appContextProvider, looked up
 * again on each get call.
 */
package com.android.wallpaper.picker.di.modules;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvidePackageManagerFactory implements Provider {
    @Override
    public final Object get() {
        return ((Context) appContextProvider.get()).getPackageManager();
    }

    /**
     * Must be set before get runs.
     */
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
}
