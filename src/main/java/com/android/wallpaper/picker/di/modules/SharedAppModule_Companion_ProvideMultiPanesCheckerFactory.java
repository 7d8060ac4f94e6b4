/*
 * Supplies a new LargeScreenMultiPanesChecker on each get(); InstanceHolder keeps one factory
 * instance, created when that holder class is first used.
 */
package com.android.wallpaper.picker.di.modules;

import com.android.wallpaper.module.LargeScreenMultiPanesChecker;

import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideMultiPanesCheckerFactory implements Provider {
    @Override
    public final Object get() {
        return new LargeScreenMultiPanesChecker();
    }

    public static final class InstanceHolder {
        public static final SharedAppModule_Companion_ProvideMultiPanesCheckerFactory INSTANCE =
                new SharedAppModule_Companion_ProvideMultiPanesCheckerFactory();
    }
}
