/*
 * Each get() returns a new MyPhotosStarterImpl; InstanceHolder keeps one factory, created on first
 * access.
 */
package com.android.wallpaper.picker.category.ui.view;

import dagger.internal.Provider;

public final class MyPhotosStarterImpl_Factory implements Provider {
    @Override
    public final Object get() {
        return new MyPhotosStarterImpl();
    }

    public static final class InstanceHolder {
        public static final MyPhotosStarterImpl_Factory INSTANCE = new MyPhotosStarterImpl_Factory();
    }
}
