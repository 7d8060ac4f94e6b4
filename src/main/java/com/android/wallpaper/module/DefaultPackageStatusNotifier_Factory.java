/*
 * Dagger provider whose get() builds a new package status notifier and hands it the application
 * context through its public field.
 */
package com.android.wallpaper.module;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DefaultPackageStatusNotifier_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        DefaultPackageStatusNotifier notifier = new DefaultPackageStatusNotifier();
        notifier.appContext = contextProvider.get();
        return notifier;
    }
}
