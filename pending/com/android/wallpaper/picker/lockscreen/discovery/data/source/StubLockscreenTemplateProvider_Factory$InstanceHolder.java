package com.android.wallpaper.picker.lockscreen.discovery.data.source;

public abstract class StubLockscreenTemplateProvider_Factory.InstanceHolder {
    /**
     * One shared factory, created when this holder class is first initialized.
     */
    public static final StubLockscreenTemplateProvider_Factory INSTANCE = new StubLockscreenTemplateProvider_Factory();
}
