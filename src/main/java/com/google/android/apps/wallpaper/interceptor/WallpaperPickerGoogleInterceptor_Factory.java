package com.google.android.apps.wallpaper.interceptor;

import dagger.internal.Provider;

/** Each get() builds a new interceptor that writes into the shared PendingIntentProvider. */
public final class WallpaperPickerGoogleInterceptor_Factory implements Provider {
    public Provider pendingIntentProvider;

    @Override
    public Object get() {
        WallpaperPickerGoogleInterceptor interceptor = new WallpaperPickerGoogleInterceptor();
        interceptor.pendingIntentProvider = (PendingIntentProvider) pendingIntentProvider.get();
        return interceptor;
    }
}
