package com.android.customization.picker.grid.data.repository;

import android.content.Context;
import com.android.customization.model.grid.DefaultShapeGridManager;

import dagger.internal.Provider;

public final class ShapeRepository_Factory implements Provider {
    public Provider contextProvider;
    public Provider shapeGridManagerProvider;

    @Override
    public final Object get() {
        return new ShapeRepository((Context) contextProvider.get(), (DefaultShapeGridManager) shapeGridManagerProvider.get());
    }
}
