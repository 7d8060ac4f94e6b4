package com.android.wallpaper.util;

import android.content.Context;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GoogleWallpaperAnalysisHelper_Factory implements Provider {
    public Provider appContextProvider;

    @Override
    public final Object get() {
        Context context = (Context) appContextProvider.get();
        // The returned scope is discarded, and the helper keeps no reference to it.
        SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();

        GoogleWallpaperAnalysisHelper instance = new GoogleWallpaperAnalysisHelper();
        instance.appContext = context;
        // Starts as an empty list, so collectors see no preset clocks until the first update.
        StateFlowImpl _presetClocksFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        instance._presetClocksFlow = _presetClocksFlow;
        instance.presetClocksFlow = new ReadonlyStateFlow(_presetClocksFlow);

        // Orders all field stores before the instance is returned to the caller.
        VarHandle.storeStoreFence();
        return instance;
    }
}
