/*
 * Builds a new GoogleWallpaperAnalysisHelper on each get call, filling it with the context, a
 * background scope and a clocks availability monitor, then an empty preset-clocks state flow.
 */
package com.android.wallpaper.util;

import android.content.Context;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Collections;

public final class GoogleWallpaperAnalysisHelper_Factory implements Provider {
    public Provider appContextProvider;
    public Provider aiClocksAvailabilityMonitorProvider;

    @Override
    public final Object get() {
        Context context = (Context) appContextProvider.get();
        GoogleWallpaperAnalysisHelper instance = new GoogleWallpaperAnalysisHelper();
        instance.appContext = context;
        // Preset clocks are fetched in this scope.
        instance.backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        instance.aiClocksAvailabilityMonitor =
                (AiClocksAvailabilityMonitor) aiClocksAvailabilityMonitorProvider.get();
        // The empty list gives collectors an initial value before any clocks are set.
        MutableStateFlow _presetClocksFlow = StateFlowKt.MutableStateFlow(Collections.emptyList());
        instance._presetClocksFlow = _presetClocksFlow;
        // This is a read-only view of the same flow, so values set on the mutable one reach its
        // collectors.
        instance.presetClocksFlow = FlowKt.asStateFlow(_presetClocksFlow);

        // Keeps the field writes above ordered before any later store that publishes the instance.
        VarHandle.storeStoreFence();
        return instance;
    }
}
