/*
 * Builds a logger for one action, narrowing the action to a byte, setting the effect result to -1
 * and blank shortcut fields, with a store fence before returning.
 */
package com.android.customization.module.logging;

import java.lang.invoke.VarHandle;

public final class SysUiStatsLoggerFactoryImpl {
    public static SysUiStatsLoggerImpl get(int action) {
        SysUiStatsLoggerImpl logger = new SysUiStatsLoggerImpl();
        logger.action = (byte) action;
        logger.effectResultCode = -1;
        logger.shortcut = "";
        logger.shortcutSlotId = "";
        VarHandle.storeStoreFence();
        return logger;
    }
}
