/*
 * Provides a new ComposeTracingStartable on each get, filling its tracing field from the wired
 * provider. The store-store fence keeps that field write ordered before the returned reference can
 * be seen by another thread.
 */
package com.android.wallpaper.picker.compose;

import com.android.compose.tracing.RecompositionCauseTracing;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ComposeTracingStartable_Factory implements Provider {

    public Provider recompositionCauseTracingProvider;

    @Override
    public final Object get() {
        RecompositionCauseTracing recompositionCauseTracing =
                (RecompositionCauseTracing) recompositionCauseTracingProvider.get();
        ComposeTracingStartable composeTracingStartable = new ComposeTracingStartable();
        composeTracingStartable.recompositionCauseTracing = recompositionCauseTracing;
        VarHandle.storeStoreFence();
        return composeTracingStartable;
    }
}
