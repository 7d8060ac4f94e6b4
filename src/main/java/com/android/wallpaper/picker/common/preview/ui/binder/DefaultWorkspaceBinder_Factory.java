package com.android.wallpaper.picker.common.preview.ui.binder;

import dagger.internal.Provider;

public final class DefaultWorkspaceBinder_Factory implements Provider {
    public Provider workspaceCallbackBinderProvider;

    @Override
    public final Object get() {
        DefaultWorkspaceBinder binder = new DefaultWorkspaceBinder();
        binder.workspaceCallbackBinder = (WorkspaceCallbackBinder) workspaceCallbackBinderProvider.get();
        return binder;
    }
}
