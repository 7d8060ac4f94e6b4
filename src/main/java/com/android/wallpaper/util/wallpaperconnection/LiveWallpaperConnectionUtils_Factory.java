/*
 * Assembles a new LiveWallpaperConnectionUtils on each get() call. Its context and effects
 * controller come from the two providers, while the IO dispatcher, an empty connection map and a
 * new mutex are created here.
 */
package com.android.wallpaper.util.wallpaperconnection;

import android.content.Context;

import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.MutexKt;

public final class LiveWallpaperConnectionUtils_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider effectsControllerProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        final Context provideContextFactory = this.contextProvider.get();
        final CinematicEffectsController cinematicEffectsController =
                (CinematicEffectsController) this.effectsControllerProvider.get();
        // Background work is bound to the shared Dispatchers.IO pool, not to an injected
        // dispatcher.
        final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        final LiveWallpaperConnectionUtils liveWallpaperConnectionUtils =
                new LiveWallpaperConnectionUtils();
        liveWallpaperConnectionUtils.context = provideContextFactory;
        liveWallpaperConnectionUtils.effectsController = cinematicEffectsController;
        liveWallpaperConnectionUtils.bgDispatcher = ioDispatcher;
        // Each instance gets its own insertion-ordered map and its own mutex, so two instances
        // share no connection state.
        liveWallpaperConnectionUtils.connectionMap = new LinkedHashMap();
        // Passing false creates the mutex unlocked.
        liveWallpaperConnectionUtils.mutex = MutexKt.Mutex(false);
        VarHandle.storeStoreFence();
        return liveWallpaperConnectionUtils;
    }
}
