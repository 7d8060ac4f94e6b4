/*
 * Builds a new GoogleClockStyleViewUtil on every get() call by pulling the analysis helper, flags
 * and clock registry from their DoubleCheck providers and assigning them straight to the
 * instance's fields, so each instance also gets its own empty preset cache.
 */
package com.android.wallpaper.picker.clock.ui.util;

import com.android.systemui.shared.clocks.ClockRegistry;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleClockStyleViewUtil_Factory implements Provider {
  public Provider flagsProvider;

  public Provider registryProvider;

  public Provider wallpaperAnalysisHelperProvider;

  @Override
  public final Object get() {
    GoogleWallpaperAnalysisHelper wallpaperAnalysisHelper =
        (GoogleWallpaperAnalysisHelper) wallpaperAnalysisHelperProvider.get();
    Flags flags = (Flags) flagsProvider.get();
    ClockRegistry registry = (ClockRegistry) registryProvider.get();
    // The util is created with the no-argument constructor, and its collaborators are then set
    // field by field, so none of them is available during construction.
    GoogleClockStyleViewUtil clockStyleViewUtil = new GoogleClockStyleViewUtil();
    clockStyleViewUtil.wallpaperAnalysisHelper = wallpaperAnalysisHelper;
    clockStyleViewUtil.flags = flags;
    clockStyleViewUtil.registry = registry;
    // A ConcurrentHashMap lets several threads read and fill the cache without outside locking,
    // and it always starts empty here.
    clockStyleViewUtil.presetAssetsCache = new ConcurrentHashMap<>();
    // Publishes the fields set above before the instance is handed out.
    VarHandle.storeStoreFence();
    return clockStyleViewUtil;
  }
}
