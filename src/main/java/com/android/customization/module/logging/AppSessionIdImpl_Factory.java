/*
 * Each get returns a new AppSessionIdImpl, each with its own random id. InstanceHolder keeps one
 * shared factory.
 */
package com.android.customization.module.logging;

import dagger.internal.Provider;

public final class AppSessionIdImpl_Factory implements Provider {
    @Override
    public final Object get() {
        return new AppSessionIdImpl();
    }

    public static final class InstanceHolder {
        public static final AppSessionIdImpl_Factory INSTANCE = new AppSessionIdImpl_Factory();
    }
}
