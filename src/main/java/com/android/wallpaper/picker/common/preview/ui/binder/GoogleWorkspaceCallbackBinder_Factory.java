/*
 * Builds a new GoogleWorkspaceCallbackBinder on each get() call and hands it the
 * ThemePickerWorkspaceCallbackBinder taken from its provider.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleWorkspaceCallbackBinder_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    public Provider themePickerWorkspaceCallbackBinderProvider;

    @Override
    public final Object get() {
        ThemePickerWorkspaceCallbackBinder themePickerWorkspaceCallbackBinder =
                (ThemePickerWorkspaceCallbackBinder) themePickerWorkspaceCallbackBinderProvider.get();
        GoogleWorkspaceCallbackBinder binder = new GoogleWorkspaceCallbackBinder();
        binder.themePickerWorkspaceCallbackBinder = themePickerWorkspaceCallbackBinder;
        // The store fence orders the delegate field write before the binder is returned, so a
        // thread that receives the binder sees the delegate set.
        VarHandle.storeStoreFence();
        return binder;
    }
}
