package com.google.android.apps.wallpaper.module;

import dagger.internal.Provider;

/** Each get() returns a new label provider; it has no dependencies. */
public final class DeviceConfigFilteringLabelProvider_Factory implements Provider {
  @Override
  public Object get() {
    return new DeviceConfigFilteringLabelProvider();
  }

  public static final class InstanceHolder {
    public static final DeviceConfigFilteringLabelProvider_Factory INSTANCE =
        new DeviceConfigFilteringLabelProvider_Factory();
  }
}
