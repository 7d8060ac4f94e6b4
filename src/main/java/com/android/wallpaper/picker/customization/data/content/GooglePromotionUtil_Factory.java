package com.android.wallpaper.picker.customization.data.content;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GooglePromotionUtil_Factory implements Provider {

    public Provider appContextProvider;
    public Provider flagsProvider;
    public Provider clockStyleViewUtilProvider;
    public Provider loggerProvider;
    public Provider packageManagerProvider;
    public Provider creativeCategoryInteractorProvider;

    /**
     * Builds a new GooglePromotionUtil per call; only the clock style util comes from a
     * DoubleCheck, so it alone is created once and shared.
     */
    @Override
    public final Object get() {
        Context appContext = (Context) this.appContextProvider.get();
        Flags flags = (Flags) this.flagsProvider.get();
        GoogleClockStyleViewUtil clockStyleViewUtil =
                (GoogleClockStyleViewUtil) this.clockStyleViewUtilProvider.get();
        ThemesUserEventLogger themesUserEventLogger =
                (ThemesUserEventLogger) this.loggerProvider.get();
        GooglePromotionUtil googlePromotionUtil = new GooglePromotionUtil();
        googlePromotionUtil.appContext = appContext;
        googlePromotionUtil.flags = flags;
        googlePromotionUtil.logger = themesUserEventLogger;
        googlePromotionUtil.packageManager = (PackageManager) this.packageManagerProvider.get();
        // Keeps the four field stores ordered before the store that publishes the returned
        // reference.
        VarHandle.storeStoreFence();
        return googlePromotionUtil;
    }
}
