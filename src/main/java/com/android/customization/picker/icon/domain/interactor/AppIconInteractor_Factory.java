/*
 * Builds a new AppIconInteractor on each get() call from the two provider fields, which must be
 * set first; a provider that yields another type fails the cast.
 */
package com.android.customization.picker.icon.domain.interactor;

import com.android.customization.picker.grid.data.repository.ShapeRepository;
import com.android.customization.picker.icon.data.repository.IconStyleRepository;

import dagger.internal.Provider;

public final class AppIconInteractor_Factory implements Provider {
    public Provider shapeRepositoryProvider;
    public Provider iconStyleRepositoryProvider;

    @Override
    public final Object get() {
        return new AppIconInteractor((ShapeRepository) shapeRepositoryProvider.get(), (IconStyleRepository) iconStyleRepositoryProvider.get());
    }
}
