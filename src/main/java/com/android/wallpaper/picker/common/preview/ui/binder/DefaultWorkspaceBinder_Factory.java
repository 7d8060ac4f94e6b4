/*
 * Builds a new DefaultWorkspaceBinder on each get, copying in three providers that must be set on
 * this factory first. The callback binder is resolved once per built binder, so that binder keeps
 * the same instance for all its binds.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import dagger.internal.Provider;

public final class DefaultWorkspaceBinder_Factory implements Provider {
    public Provider workspaceCallbackBinderProvider;
    public Provider homeScreenPreviewUtilsProvider;
    public Provider lockScreenPreviewUtilsProvider;

    @Override
    public final Object get() {
        DefaultWorkspaceBinder binder = new DefaultWorkspaceBinder();
        binder.workspaceCallbackBinder = (WorkspaceCallbackBinder) workspaceCallbackBinderProvider.get();
        // Unscoped: each bind resolves the provider that renders the screen's preview anew.
        binder.homeScreenPreviewUtilsProvider = homeScreenPreviewUtilsProvider;
        binder.lockScreenPreviewUtilsProvider = lockScreenPreviewUtilsProvider;
        return binder;
    }
}
