/*
 * Creates a ThemePickerWorkspaceBinder on each get() call and fills in the default workspace
 * binder, display utilities and base flags from their three providers.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.util.DisplayUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ThemePickerWorkspaceBinder_Factory implements Provider {
    public Provider baseFlagsProvider;

    public Provider defaultWorkspaceBinderProvider;

    public Provider displayUtilsProvider;

    @Override
    public final Object get() {
        // Each dependency is fetched from its provider on every call, so whether instances are
        // shared depends on how those providers are scoped.
        DefaultWorkspaceBinder defaultWorkspaceBinder =
                (DefaultWorkspaceBinder) defaultWorkspaceBinderProvider.get();
        DisplayUtils displayUtils = (DisplayUtils) displayUtilsProvider.get();
        Flags baseFlags = (Flags) baseFlagsProvider.get();
        ThemePickerWorkspaceBinder binder = new ThemePickerWorkspaceBinder();
        binder.defaultWorkspaceBinder = defaultWorkspaceBinder;
        binder.displayUtils = displayUtils;
        binder.baseFlags = baseFlags;
        // The fence keeps the three field stores ahead of returning the binder.
        VarHandle.storeStoreFence();
        return binder;
    }
}
