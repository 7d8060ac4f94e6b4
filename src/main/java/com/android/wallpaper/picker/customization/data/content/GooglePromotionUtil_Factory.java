/*
 * Creates a new GooglePromotionUtil on each get, taking its context, flags, logger and package
 * manager from the wired providers and assigning them as fields. Its promotion tile list is a flow
 * built from the creative category interactor's categories together with the util itself, and it
 * is assigned after the other fields are set.
 */
package com.android.wallpaper.picker.customization.data.content;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil;
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.Flow;

public final class GooglePromotionUtil_Factory implements Provider {

    public Provider appContextProvider;
    public Provider flagsProvider;
    public Provider clockStyleViewUtilProvider;
    public Provider loggerProvider;
    public Provider packageManagerProvider;
    public Provider creativeCategoryInteractorProvider;

    @Override
    public final Object get() {
        Context appContext = (Context) this.appContextProvider.get();
        Flags flags = (Flags) this.flagsProvider.get();
        GoogleClockStyleViewUtil clockStyleViewUtil =
                (GoogleClockStyleViewUtil) this.clockStyleViewUtilProvider.get();
        ThemesUserEventLogger themesUserEventLogger =
                (ThemesUserEventLogger) this.loggerProvider.get();
        // Fields are assigned directly after the no-argument constructor, so the object is
        // incomplete until every assignment below has run.
        GooglePromotionUtil googlePromotionUtil = new GooglePromotionUtil();
        googlePromotionUtil.appContext = appContext;
        googlePromotionUtil.flags = flags;
        googlePromotionUtil.logger = themesUserEventLogger;
        googlePromotionUtil.packageManager = (PackageManager) this.packageManagerProvider.get();
        // The tiles follow the creative categories.
        GoogleCreativeCategoryInteractorImpl creativeCategoryInteractor =
                (GoogleCreativeCategoryInteractorImpl) this.creativeCategoryInteractorProvider.get();
        // The util passes its own reference into the tile flow, so the flow holds the util whose
        // fields were set just above.
        googlePromotionUtil.promotionTileViewModelList =
                new PromotionTileViewModelFlow((Flow) creativeCategoryInteractor.categories, googlePromotionUtil);
        // Keeps the five field stores ordered before the store that publishes the returned
        // reference.
        VarHandle.storeStoreFence();
        return googlePromotionUtil;
    }
}
