/*
 * Each get builds a new SysUiStatsLoggerFactoryImpl. The factory holds no state, so
 * InstanceHolder's single INSTANCE can serve every caller.
 */
package com.android.customization.module.logging;

import dagger.internal.Provider;

public final class SysUiStatsLoggerFactoryImpl_Factory implements Provider {
    @Override
    public final Object get() {
        return new SysUiStatsLoggerFactoryImpl();
    }

    public static final class InstanceHolder {
        public static final SysUiStatsLoggerFactoryImpl_Factory INSTANCE =
                new SysUiStatsLoggerFactoryImpl_Factory();
    }
}
