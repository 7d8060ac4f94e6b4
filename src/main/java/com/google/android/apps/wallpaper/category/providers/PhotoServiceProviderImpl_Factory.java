/*
 * Builds a new PhotoServiceProviderImpl on each get() call from two injected values: the
 * application Context and a WallpaperPickerGoogleInterceptor. The interceptor provider's result is
 * cast, so a provider yielding another type throws ClassCastException before any object is built.
 */
package com.google.android.apps.wallpaper.category.providers;

import android.content.Context;

import com.google.android.apps.wallpaper.interceptor.WallpaperPickerGoogleInterceptor;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class PhotoServiceProviderImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider wallpaperPickerGoogleInterceptorProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        WallpaperPickerGoogleInterceptor wallpaperPickerGoogleInterceptor = (WallpaperPickerGoogleInterceptor) this.wallpaperPickerGoogleInterceptorProvider.get();
        PhotoServiceProviderImpl photoServiceProviderImpl = new PhotoServiceProviderImpl();
        photoServiceProviderImpl.context = context;
        photoServiceProviderImpl.wallpaperPickerGoogleInterceptor = wallpaperPickerGoogleInterceptor;
        // Orders both field stores before any later store that hands the returned object to
        // another thread.
        VarHandle.storeStoreFence();
        return photoServiceProviderImpl;
    }
}
