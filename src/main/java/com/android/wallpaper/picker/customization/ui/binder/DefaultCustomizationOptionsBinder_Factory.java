/*
 * Supplies a new DefaultCustomizationOptionsBinder on each get() call, through one shared factory.
 */
package com.android.wallpaper.picker.customization.ui.binder;

import dagger.internal.Provider;

public final class DefaultCustomizationOptionsBinder_Factory implements Provider {
    @Override
    public final Object get() {
        return new DefaultCustomizationOptionsBinder();
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded.
         */
        public static final DefaultCustomizationOptionsBinder_Factory INSTANCE = new DefaultCustomizationOptionsBinder_Factory();
    }
}
