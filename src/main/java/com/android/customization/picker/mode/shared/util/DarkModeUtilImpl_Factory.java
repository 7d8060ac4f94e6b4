/*
 * Builds a new DarkModeUtilImpl on each get() call from the context provider.
 */
package com.android.customization.picker.mode.shared.util;

import android.content.Context;

import dagger.internal.Provider;

public final class DarkModeUtilImpl_Factory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        return new DarkModeUtilImpl((Context) contextProvider.get());
    }
}
