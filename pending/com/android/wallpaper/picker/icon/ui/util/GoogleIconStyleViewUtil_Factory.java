package com.android.wallpaper.picker.icon.ui.util;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContracts$PickVisualMedia;
import androidx.fragment.app.FragmentActivity;

import com.android.customization.picker.icon.data.repository.IconStyleRepository;
import com.android.customization.picker.icon.ui.util.ThemePickerIconStyleViewUtil;
import com.android.wallpaper.module.GoogleUserEventLoggerImpl;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.internal.ContextScope;

/**
 * Builds a new GoogleIconStyleViewUtil on every get(). The repository, logger and theme-picker
 * util come from DoubleCheck providers, so each of those is one shared instance.
 */
public final class GoogleIconStyleViewUtil_Factory implements Provider {
    public Provider activityProvider;
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider iconStyleRepositoryProvider;
    public Provider loggerProvider;
    public Provider themePickerIconStyleViewUtilProvider;

    @Override
    public final Object get() {
        Context application = this.contextProvider.get();
        FragmentActivity fragmentActivity = (FragmentActivity) this.activityProvider.get();
        IconStyleRepository iconStyleRepository = (IconStyleRepository) this.iconStyleRepositoryProvider.get();
        GoogleUserEventLoggerImpl googleUserEventLoggerImpl = (GoogleUserEventLoggerImpl) this.loggerProvider.get();
        // The background scope comes from a static factory call rather than an injected provider
        // field.
        ContextScope provideBackgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        ThemePickerIconStyleViewUtil themePickerIconStyleViewUtil = (ThemePickerIconStyleViewUtil) this.themePickerIconStyleViewUtilProvider.get();
        GoogleIconStyleViewUtil googleIconStyleViewUtil = new GoogleIconStyleViewUtil();
        googleIconStyleViewUtil.context = application;
        googleIconStyleViewUtil.activity = fragmentActivity;
        googleIconStyleViewUtil.iconStyleRepository = iconStyleRepository;
        googleIconStyleViewUtil.logger = googleUserEventLoggerImpl;
        googleIconStyleViewUtil.backgroundScope = provideBackgroundScope;
        googleIconStyleViewUtil.themePickerIconStyleViewUtil = themePickerIconStyleViewUtil;
        ActivityResultContracts$PickVisualMedia activityResultContracts$PickVisualMedia = new ActivityResultContracts$PickVisualMedia((byte) 2);
        GoogleIconStyleViewUtil$startAiIconActivity$1 googleIconStyleViewUtil$startAiIconActivity$1 = new GoogleIconStyleViewUtil$startAiIconActivity$1();
        // The callback must point at this instance before registration so that picked results are
        // delivered to it.
        googleIconStyleViewUtil$startAiIconActivity$1.this$0 = googleIconStyleViewUtil;
        // The key is "activity_rq#" plus the activity's next request code, so each get() registers
        // under a distinct key. Registering against a lifecycle owner must happen before it is
        // STARTED, so get() has to run early.
        googleIconStyleViewUtil.startAiIconActivity = fragmentActivity.activityResultRegistry.register("activity_rq#" + fragmentActivity.nextLocalRequestCode.getAndIncrement(), fragmentActivity, activityResultContracts$PickVisualMedia, googleIconStyleViewUtil$startAiIconActivity$1);
        return googleIconStyleViewUtil;
    }
}
