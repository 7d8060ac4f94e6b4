/*
 * Creates a ThemePickerWorkspaceCallbackBinder on each get() call and fills in its context, a
 * DefaultWorkspaceCallbackBinder, a MaterialColorsGenerator and base flags, each from its own
 * provider. The DefaultWorkspaceCallbackBinder supplied here is the implementation of
 * WorkspaceCallbackBinder whose bind and unbind do nothing.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.content.Context;

import com.android.customization.picker.color.data.util.MaterialColorsGenerator;
import com.android.wallpaper.config.Flags;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ThemePickerWorkspaceCallbackBinder_Factory implements Provider {
    public Provider baseFlagsProvider;

    public ApplicationContextModule_ProvideContextFactory contextProvider;

    public Provider defaultWorkspaceCallbackBinderProvider;

    public Provider materialColorsGeneratorProvider;

    @Override
    public final Object get() {
        // The context comes from the Hilt application context module, so it is the application
        // context and not an activity context.
        Context context = contextProvider.get();
        // The cast requires the provider to yield a DefaultWorkspaceCallbackBinder. Any other type
        // fails at this point with a ClassCastException.
        DefaultWorkspaceCallbackBinder defaultWorkspaceCallbackBinder =
                (DefaultWorkspaceCallbackBinder) defaultWorkspaceCallbackBinderProvider.get();
        MaterialColorsGenerator materialColorsGenerator =
                (MaterialColorsGenerator) materialColorsGeneratorProvider.get();
        Flags baseFlags = (Flags) baseFlagsProvider.get();
        ThemePickerWorkspaceCallbackBinder binder = new ThemePickerWorkspaceCallbackBinder();
        binder.context = context;
        binder.defaultWorkspaceCallbackBinder = defaultWorkspaceCallbackBinder;
        binder.materialColorsGenerator = materialColorsGenerator;
        binder.baseFlags = baseFlags;
        // Makes the context, callback binder, colors generator and flag stores visible before the
        // binder is handed out.
        VarHandle.storeStoreFence();
        return binder;
    }
}
