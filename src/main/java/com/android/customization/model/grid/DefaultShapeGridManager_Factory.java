/*
 * Each get builds a new DefaultShapeGridManager from whatever context contextProvider returns at
 * that moment.
 */
package com.android.customization.model.grid;

import android.content.Context;

import dagger.internal.Provider;

public final class DefaultShapeGridManager_Factory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        return new DefaultShapeGridManager((Context) contextProvider.get());
    }
}
