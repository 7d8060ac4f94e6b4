/*
 * Supplies GoogleIndividualPickerFactory to the dependency graph, and get() builds a new one on
 * each call.
 */
package com.google.android.apps.wallpaper.category.providers;

import dagger.internal.Provider;

public final class GoogleIndividualPickerFactory_Factory implements Provider {
    @Override
    public final Object get() {
        return new GoogleIndividualPickerFactory();
    }

    /**
     * Holds one shared factory, created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final GoogleIndividualPickerFactory_Factory INSTANCE = new GoogleIndividualPickerFactory_Factory();
    }
}
