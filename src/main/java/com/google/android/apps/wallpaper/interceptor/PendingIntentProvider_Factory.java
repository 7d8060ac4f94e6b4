/*
 * Supplies PendingIntentProvider to the dependency graph; InstanceHolder keeps a single factory,
 * created when that holder class is first used.
 */
package com.google.android.apps.wallpaper.interceptor;

import dagger.internal.Provider;

/** Each get() returns a new, empty provider. */
public final class PendingIntentProvider_Factory implements Provider {
    @Override
    public Object get() {
        return new PendingIntentProvider();
    }

    public static final class InstanceHolder {
        public static final PendingIntentProvider_Factory INSTANCE = new PendingIntentProvider_Factory();
    }
}
