/*
 * Dagger provider that builds a new PowerManagerImpl on each get, from the context its provider
 * gives.
 */
package com.android.wallpaper.system;

import android.content.Context;

import dagger.internal.Provider;

public final class PowerManagerImpl_Factory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        return new PowerManagerImpl((Context) contextProvider.get());
    }
}
