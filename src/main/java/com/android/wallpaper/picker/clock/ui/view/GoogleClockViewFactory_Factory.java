/*
 * Builds a fresh GoogleClockViewFactory on each get() call from four injected providers, copying
 * the activity, wallpaper manager and registry into its fields and deriving the app context,
 * resources and screen size from the activity. It also wraps the new factory in a change listener
 * and adds that listener to the registry, so every call registers one more listener.
 */
package com.android.wallpaper.picker.clock.ui.view;

import android.app.Activity;
import android.app.WallpaperManager;

import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory$clockChangeListener$1;
import com.android.systemui.shared.clocks.ClockRegistry;
import com.android.systemui.util.Assert;
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil;
import com.android.wallpaper.util.ScreenSizeCalculator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleClockViewFactory_Factory implements Provider {

    public InstanceFactory activityProvider;
    public Provider wallpaperManagerProvider;
    public Provider registryProvider;
    public Provider clockStyleViewUtilProvider;

    @Override
    public final Object get() {
        // The activity is a bound instance: its provider hands back that instance.
        Activity activity = (Activity) this.activityProvider.get();
        WallpaperManager wallpaperManager = (WallpaperManager) this.wallpaperManagerProvider.get();
        ClockRegistry registry = (ClockRegistry) this.registryProvider.get();
        GoogleClockStyleViewUtil clockStyleViewUtil =
                (GoogleClockStyleViewUtil) this.clockStyleViewUtilProvider.get();
        GoogleClockViewFactory result = new GoogleClockViewFactory();
        result.activity = activity;
        result.wallpaperManager = wallpaperManager;
        result.registry = registry;
        // Resources come from the application context, while clockContext below keeps the activity
        // itself.
        result.appContext = activity.getApplicationContext();
        result.resources = result.appContext.getResources();
        // Screen size is measured on the activity's default display.
        result.screenSize =
                ScreenSizeCalculator.getInstance()
                        .getScreenSize(activity.getWindowManager().getDefaultDisplay());
        result.clockControllers = new ConcurrentHashMap<>();
        result.clockContext = activity;
        ThemePickerClockViewFactory$clockChangeListener$1 clockChangeListener =
                new ThemePickerClockViewFactory$clockChangeListener$1();
        clockChangeListener.factory = result;
        // Orders the field writes above before the listener, which references the factory, is
        // published into the registry's list.
        VarHandle.storeStoreFence();
        // Listeners may only be registered on the main thread.
        Assert.isMainThread();
        registry.clockChangeListeners.add(clockChangeListener);

        // Assigned only after the listener is registered.
        result.clockStyleViewUtil = clockStyleViewUtil;

        // Orders the last field write before the reference is returned.
        VarHandle.storeStoreFence();
        return result;
    }
}
