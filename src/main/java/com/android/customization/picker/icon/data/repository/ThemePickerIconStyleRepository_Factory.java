/*
 * Builds a new ThemePickerIconStyleRepository on each get call by casting what its two provider
 * fields supply to a Context and a ContentResolver, so both fields must be set first.
 */
package com.android.customization.picker.icon.data.repository;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Provider;

public final class ThemePickerIconStyleRepository_Factory implements Provider {
    public Provider appContextProvider;
    public Provider contentResolverProvider;

    @Override
    public final Object get() {
        return new ThemePickerIconStyleRepository((Context) appContextProvider.get(), (ContentResolver) contentResolverProvider.get());
    }
}
