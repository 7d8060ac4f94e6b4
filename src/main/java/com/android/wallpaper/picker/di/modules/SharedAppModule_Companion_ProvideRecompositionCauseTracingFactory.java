/*
 * Supplies a new RecompositionCauseTracing on every get() call; nothing is cached, so each caller
 * receives a distinct object.
 */
package com.android.wallpaper.picker.di.modules;

import com.android.compose.tracing.RecompositionCauseTracing;

import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory implements Provider {
    @Override
    public final Object get() {
        return new RecompositionCauseTracing();
    }
}
