/*
 * Application entry point that builds a Hilt component manager in its constructor, then in
 * onCreate pulls the injector from the component once, publishes it to InjectorProvider.sInjector
 * and installs a crash handler wrapping the prior default handler. The handler reads mInjector and
 * mWrappedHandler from this instance, so both are set before it is installed.
 */
package com.google.android.apps.wallpaper.picker;

import android.app.Application;
import android.content.Context;

import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.lang.invoke.VarHandle;

public final class WallpapersApplication extends Application implements GeneratedComponentManagerHolder {
    public WallpaperPickerGoogleInjector mInjector;
    public Thread.UncaughtExceptionHandler mWrappedHandler;
    public boolean injected = false;
    public final ApplicationComponentManager componentManager;

    public WallpapersApplication() {
        Hilt_WallpapersApplication$1 componentCreator = new Hilt_WallpapersApplication$1();
        componentCreator.application = this;
        // The store-store fence keeps the write to componentCreator.application ordered before the
        // creator is handed to the manager and published.
        VarHandle.storeStoreFence();
        ApplicationComponentManager manager = new ApplicationComponentManager(componentCreator);
        VarHandle.storeStoreFence();
        this.componentManager = manager;
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        onCreate$com$google$android$apps$wallpaper$picker$Hilt_WallpapersApplication();
        // Must follow the injection call, because mInjector stays null until that call has filled
        // it.
        InjectorProvider.sInjector = this.mInjector;
        Context applicationContext = getApplicationContext();
        // Wrap the existing handler so pending wallpaper states are cleared before a crash is reported
        this.mWrappedHandler = Thread.getDefaultUncaughtExceptionHandler();
        WallpapersApplication$onCreate$handler$1 wallpapersApplication$onCreate$handler$1 = new WallpapersApplication$onCreate$handler$1();
        wallpapersApplication$onCreate$handler$1.application = this;
        wallpapersApplication$onCreate$handler$1.appContext = applicationContext;
        // Makes the handler's field writes visible before it becomes the default handler that
        // other threads can invoke.
        VarHandle.storeStoreFence();
        Thread.setDefaultUncaughtExceptionHandler(wallpapersApplication$onCreate$handler$1);
    }

    public final void onCreate$com$google$android$apps$wallpaper$picker$Hilt_WallpapersApplication() {
        // The injected flag keeps repeated calls from fetching the injector again, while
        // super.onCreate() still runs on every call.
        if (!this.injected) {
            this.injected = true;
            DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl component = (DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl) this.componentManager.generatedComponent();
            this.mInjector = (WallpaperPickerGoogleInjector) component.wallpaperPickerGoogleInjectorProvider.get();
            // Creates the grid repository eagerly
            component.gridRepository2Provider.get();
        }
        // Runs after injection, so mInjector is already set by the time the base Application's
        // onCreate runs.
        super.onCreate();
    }
}
