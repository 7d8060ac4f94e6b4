/*
 * Supplies a new DefaultCustomizationOptionUtil on each get() call, through one shared factory.
 */
package com.android.wallpaper.picker.customization.ui.util;

import dagger.internal.Provider;

public final class DefaultCustomizationOptionUtil_Factory implements Provider {
    @Override
    public final Object get() {
        return new DefaultCustomizationOptionUtil();
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded.
         */
        public static final DefaultCustomizationOptionUtil_Factory INSTANCE =
                new DefaultCustomizationOptionUtil_Factory();
    }
}
