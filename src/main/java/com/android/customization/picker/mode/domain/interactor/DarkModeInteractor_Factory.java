/*
 * Builds a new DarkModeInteractor on each get() call from repositoryProvider, which must be set
 * first.
 */
package com.android.customization.picker.mode.domain.interactor;

import com.android.customization.picker.mode.data.repository.DarkModeRepository;

import dagger.internal.Provider;

public final class DarkModeInteractor_Factory implements Provider {
    public Provider repositoryProvider;

    @Override
    public final Object get() {
        return new DarkModeInteractor((DarkModeRepository) repositoryProvider.get());
    }
}
