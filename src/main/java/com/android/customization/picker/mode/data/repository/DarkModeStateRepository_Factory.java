/*
 * Builds a new DarkModeStateRepository on each get() call from the ui mode provider, which must be
 * set first.
 */
package com.android.customization.picker.mode.data.repository;

import com.android.wallpaper.system.UiModeManagerImpl;

import dagger.internal.Provider;

public final class DarkModeStateRepository_Factory implements Provider {
    public Provider uiModeManagerProvider;

    @Override
    public final Object get() {
        return new DarkModeStateRepository((UiModeManagerImpl) uiModeManagerProvider.get());
    }
}
