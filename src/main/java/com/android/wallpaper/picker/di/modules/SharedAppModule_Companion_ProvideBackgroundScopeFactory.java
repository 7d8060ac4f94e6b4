package com.android.wallpaper.picker.di.modules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class SharedAppModule_Companion_ProvideBackgroundScopeFactory {
    /** A new scope for background work, on the IO dispatcher. */
    public static CoroutineScope provideBackgroundScope() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
