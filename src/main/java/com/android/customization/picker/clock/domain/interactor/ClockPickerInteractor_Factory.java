package com.android.customization.picker.clock.domain.interactor;

import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl;

import dagger.internal.Provider;

public final class ClockPickerInteractor_Factory implements Provider {
    public Provider repositoryProvider;
    public Provider customizationRuntimeValuesRepositoryProvider;

    @Override
    public final Object get() {
        return new ClockPickerInteractor((ClockPickerRepositoryImpl) repositoryProvider.get());
    }
}
