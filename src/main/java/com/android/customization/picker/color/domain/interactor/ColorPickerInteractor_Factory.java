package com.android.customization.picker.color.domain.interactor;

import com.android.customization.picker.color.data.repository.ColorPickerRepositoryImpl;

import dagger.internal.Provider;

public final class ColorPickerInteractor_Factory implements Provider {
    public Provider repositoryProvider;

    @Override
    public final Object get() {
        return new ColorPickerInteractor((ColorPickerRepositoryImpl) repositoryProvider.get());
    }
}
