/*
 * Builds a new ColorContrastSectionInteractor on each get() call from the repository provider,
 * which must be set first; a provider that yields another type fails the cast.
 */
package com.android.customization.picker.settings.domain.interactor;

import com.android.customization.picker.settings.data.repository.ColorContrastSectionRepository;

import dagger.internal.Provider;

public final class ColorContrastSectionInteractor_Factory implements Provider {
    public Provider colorContrastSectionRepositoryProvider;

    @Override
    public final Object get() {
        return new ColorContrastSectionInteractor((ColorContrastSectionRepository) colorContrastSectionRepositoryProvider.get());
    }
}
