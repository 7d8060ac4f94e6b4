package com.android.wallpaper.module;

import dagger.internal.Provider;

/** Each get() returns a new helper; it has no dependencies. */
public final class DefaultCreativeHelper_Factory implements Provider {
    @Override
    public Object get() {
        return new DefaultCreativeHelper();
    }

    public static final class InstanceHolder {
        public static final DefaultCreativeHelper_Factory INSTANCE = new DefaultCreativeHelper_Factory();
    }
}
