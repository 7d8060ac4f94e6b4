package com.android.wallpaper.util;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt__TransformKt;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class AiClocksAvailabilityMonitor_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider flagsProvider;

    @Override
    public final Object get() {
        ApplicationContextModule applicationContextModule = this.appContextProvider.module;
        Flags flags = (Flags) this.flagsProvider.get();
        // The background scope comes from the shared app module and is not created per instance.
        ContextScope provideBackgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        AiClocksAvailabilityMonitor aiClocksAvailabilityMonitor = new AiClocksAvailabilityMonitor();
        aiClocksAvailabilityMonitor.flags = flags;
        aiClocksAvailabilityMonitor.backgroundScope = provideBackgroundScope;
        // The state starts as null, and isAvailable filters that out. It is set to false straight
        // away, so collectors first see false.
        StateFlowImpl isAvailableState = StateFlowKt.MutableStateFlow(null);
        aiClocksAvailabilityMonitor._isAvailable = isAvailableState;
        aiClocksAvailabilityMonitor.isAvailable = FlowKt__TransformKt.filterNotNull(isAvailableState);
        isAvailableState.updateState(null, Boolean.FALSE);
        // Keeps the field writes above from being reordered after the returned reference is
        // published to another thread.
        VarHandle.storeStoreFence();
        return aiClocksAvailabilityMonitor;
    }
}
