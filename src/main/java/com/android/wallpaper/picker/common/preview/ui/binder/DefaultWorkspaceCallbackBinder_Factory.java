/*
 * Each get returns a new DefaultWorkspaceCallbackBinder. InstanceHolder keeps one shared factory,
 * since it needs no inputs.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import dagger.internal.Provider;

public final class DefaultWorkspaceCallbackBinder_Factory implements Provider {
    @Override
    public final Object get() {
        return new DefaultWorkspaceCallbackBinder();
    }

    public static final class InstanceHolder {
        public static final DefaultWorkspaceCallbackBinder_Factory INSTANCE =
                new DefaultWorkspaceCallbackBinder_Factory();
    }
}
