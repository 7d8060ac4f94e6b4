package com.android.customization.picker.grid.data.repository;

import com.android.customization.model.grid.DefaultShapeGridManager;

import dagger.internal.Provider;

public final class GridRepository2_Factory implements Provider {
    public Provider managerProvider;

    @Override
    public final Object get() {
        return new GridRepository2((DefaultShapeGridManager) managerProvider.get());
    }
}
