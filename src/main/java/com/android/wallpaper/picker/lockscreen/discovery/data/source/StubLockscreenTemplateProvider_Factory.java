/*
 * Supplies a new StubLockscreenTemplateProvider on each get call; InstanceHolder keeps one shared
 * factory instance.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.source;

import dagger.internal.Provider;

public final class StubLockscreenTemplateProvider_Factory implements Provider {
    public final Object get() {
        return new StubLockscreenTemplateProvider();
    }

    public abstract static class InstanceHolder {
        public static final StubLockscreenTemplateProvider_Factory INSTANCE = new StubLockscreenTemplateProvider_Factory();
    }
}
