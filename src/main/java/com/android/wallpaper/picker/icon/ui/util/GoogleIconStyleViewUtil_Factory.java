/*
 * Builds a new GoogleIconStyleViewUtil on each get() call. It pulls the context, activity, icon
 * style repository, logger and ThemePickerIconStyleViewUtil from the injected providers and takes
 * the background scope from a static module call. No instance is cached here, so the constructor
 * runs again on every call.
 */
package com.android.wallpaper.picker.icon.ui.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.picker.icon.data.repository.IconStyleRepository;
import com.android.customization.picker.icon.ui.util.ThemePickerIconStyleViewUtil;
import com.android.wallpaper.module.GoogleUserEventLoggerImpl;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GoogleIconStyleViewUtil_Factory implements Provider {
    /**
     * All five provider fields are public and never set by this class; each must be assigned
     * before get() runs or the call throws a NullPointerException.
     */
    public Provider activityProvider;
    public Provider contextProvider;
    public Provider iconStyleRepositoryProvider;
    public Provider loggerProvider;
    public Provider themePickerIconStyleViewUtilProvider;

    @Override
    public final Object get() {
        // Each cast assumes its provider yields the stated type; a mismatch throws
        // ClassCastException here.
        Context application = (Context) this.contextProvider.get();
        FragmentActivity fragmentActivity = (FragmentActivity) this.activityProvider.get();
        IconStyleRepository iconStyleRepository = (IconStyleRepository) this.iconStyleRepositoryProvider.get();
        GoogleUserEventLoggerImpl googleUserEventLoggerImpl = (GoogleUserEventLoggerImpl) this.loggerProvider.get();
        // The background scope comes from a static factory call rather than a provider field, so
        // it cannot be replaced by assigning a field.
        CoroutineScope provideBackgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        ThemePickerIconStyleViewUtil themePickerIconStyleViewUtil = (ThemePickerIconStyleViewUtil) this.themePickerIconStyleViewUtilProvider.get();
        // The constructor registers the AI icon activity's result callback on the activity, so
        // get() has to run before the activity is STARTED.
        GoogleIconStyleViewUtil googleIconStyleViewUtil = new GoogleIconStyleViewUtil(application, fragmentActivity, provideBackgroundScope, iconStyleRepository, googleUserEventLoggerImpl, themePickerIconStyleViewUtil);
        return googleIconStyleViewUtil;
    }
}
