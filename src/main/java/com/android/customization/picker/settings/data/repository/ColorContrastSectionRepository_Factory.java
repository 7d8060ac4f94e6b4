/*
 * Builds a new ColorContrastSectionRepository on each get() call from the ui mode provider, which
 * must be set beforehand.
 */
package com.android.customization.picker.settings.data.repository;

import com.android.wallpaper.system.UiModeManagerImpl;

import dagger.internal.Provider;

public final class ColorContrastSectionRepository_Factory implements Provider {
    public Provider uiModeManagerProvider;

    @Override
    public final Object get() {
        return new ColorContrastSectionRepository((UiModeManagerImpl) uiModeManagerProvider.get());
    }
}
