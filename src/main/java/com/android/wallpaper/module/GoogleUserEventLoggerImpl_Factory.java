/*
 * Dagger provider that builds a new event logger on each get() from three untyped providers: the
 * themes logger, the stats logger factory and the app session id.
 */
package com.android.wallpaper.module;

import com.android.customization.module.logging.AppSessionIdImpl;
import com.android.customization.module.logging.SysUiStatsLoggerFactoryImpl;
import com.android.customization.module.logging.ThemesUserEventLoggerImpl;

import dagger.internal.Provider;

public final class GoogleUserEventLoggerImpl_Factory implements Provider {
    public Provider themesUserEventLoggerProvider;
    public Provider sysUiStatsLoggerFactoryProvider;
    public Provider appSessionIdProvider;

    @Override
    public final Object get() {
        // Each provider's result is cast to the matching constructor parameter's type, in
        // constructor order.
        return new GoogleUserEventLoggerImpl((ThemesUserEventLoggerImpl) themesUserEventLoggerProvider.get(), (SysUiStatsLoggerFactoryImpl) sysUiStatsLoggerFactoryProvider.get(), (AppSessionIdImpl) appSessionIdProvider.get());
    }
}
