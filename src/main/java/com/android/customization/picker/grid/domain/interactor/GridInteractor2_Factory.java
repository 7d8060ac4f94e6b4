package com.android.customization.picker.grid.domain.interactor;

import com.android.customization.picker.grid.data.repository.GridRepository2;

import dagger.internal.Provider;

public final class GridInteractor2_Factory implements Provider {
    public Provider repositoryProvider;

    @Override
    public final Object get() {
        return new GridInteractor2((GridRepository2) repositoryProvider.get());
    }
}
