/*
 * Builds a new DarkModeRepository on each get() call from the three provider fields, which must be
 * set beforehand.
 */
package com.android.customization.picker.mode.data.repository;

import com.android.customization.picker.mode.shared.util.DarkModeUtilImpl;
import com.android.wallpaper.system.PowerManagerImpl;

import dagger.internal.Provider;

public final class DarkModeRepository_Factory implements Provider {
    public Provider darkModeUtilProvider;
    public Provider darkModeStateRepositoryProvider;
    public Provider powerManagerProvider;

    @Override
    public final Object get() {
        // The casts throw ClassCastException if a provider yields another type.
        return new DarkModeRepository((DarkModeUtilImpl) darkModeUtilProvider.get(), (DarkModeStateRepository) darkModeStateRepositoryProvider.get(), (PowerManagerImpl) powerManagerProvider.get());
    }
}
