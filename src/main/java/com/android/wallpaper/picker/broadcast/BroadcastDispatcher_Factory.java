package com.android.wallpaper.picker.broadcast;

import android.content.Context;
import android.os.Looper;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/** Each get() builds a new dispatcher on the application context and the broadcast looper. */
public final class BroadcastDispatcher_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider broadcastLooperProvider;

    @Override
    public Object get() {
        return new BroadcastDispatcher((Context) contextProvider.get(),
                (Looper) broadcastLooperProvider.get());
    }
}
