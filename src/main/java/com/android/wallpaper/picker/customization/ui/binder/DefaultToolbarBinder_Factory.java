/*
 * Supplies a new DefaultToolbarBinder on each get() call, through one shared factory held in
 * InstanceHolder.
 */
package com.android.wallpaper.picker.customization.ui.binder;

import dagger.internal.Provider;

public final class DefaultToolbarBinder_Factory implements Provider {
    @Override
    public final Object get() {
        return new DefaultToolbarBinder();
    }

    public static final class InstanceHolder {
        public static final DefaultToolbarBinder_Factory INSTANCE = new DefaultToolbarBinder_Factory();
    }
}
