/*
 * Creates a fresh main-dispatcher coroutine scope, backed by a supervisor job, on every call.
 */
package com.android.wallpaper.picker.di.modules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SharedAppModule_Companion_ProvideMainScopeFactory {
    public static CoroutineScope provideMainScope() {
        return CoroutineScopeKt.MainScope();
    }
}
