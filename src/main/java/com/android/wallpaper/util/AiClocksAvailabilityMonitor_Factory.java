/*
 * Builds an AiClocksAvailabilityMonitor for dependency injection, setting flags and the shared
 * background scope on its public fields and creating its state flow. The first availability check
 * runs synchronously inside get(), so the returned monitor already holds true or false.
 */
package com.android.wallpaper.util;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AiClocksAvailabilityMonitor_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider flagsProvider;

    /**
     * Each call creates a new monitor and does not cache it.
     */
    @Override
    public final Object get() {
        Context appContext = this.appContextProvider.get();
        Flags flags = (Flags) this.flagsProvider.get();
        // The scope comes from the module's static provider rather than from an injected field.
        CoroutineScope provideBackgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        AiClocksAvailabilityMonitor aiClocksAvailabilityMonitor = new AiClocksAvailabilityMonitor();
        aiClocksAvailabilityMonitor.flags = flags;
        aiClocksAvailabilityMonitor.backgroundScope = provideBackgroundScope;
        // The state starts as null, and isAvailable filters that out. It is set to false straight
        // away, then to whether the AI clock service is installed.
        MutableStateFlow<Boolean> isAvailableState = StateFlowKt.MutableStateFlow(null);
        aiClocksAvailabilityMonitor._isAvailable = isAvailableState;
        aiClocksAvailabilityMonitor.isAvailable = FlowKt.filterNotNull(isAvailableState);
        isAvailableState.setValue(Boolean.FALSE);
        // The package-manager query runs on whichever thread calls get().
        aiClocksAvailabilityMonitor.checkAvailability(appContext);
        // Keeps the field stores above from being reordered past later stores, such as publishing
        // the returned reference to another thread.
        VarHandle.storeStoreFence();
        return aiClocksAvailabilityMonitor;
    }
}
