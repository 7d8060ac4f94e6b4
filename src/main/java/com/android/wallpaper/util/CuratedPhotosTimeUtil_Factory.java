/*
 * Dagger provider that returns a new start time holder on each get; InstanceHolder keeps one
 * shared factory.
 */
package com.android.wallpaper.util;

import dagger.internal.Provider;

public final class CuratedPhotosTimeUtil_Factory implements Provider {
  @Override
  public final Object get() {
    return new CuratedPhotosTimeUtil();
  }

  public static final class InstanceHolder {
    public static final CuratedPhotosTimeUtil_Factory INSTANCE = new CuratedPhotosTimeUtil_Factory();
  }
}
