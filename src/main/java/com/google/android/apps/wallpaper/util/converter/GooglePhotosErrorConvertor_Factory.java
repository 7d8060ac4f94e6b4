/*
 * Hands Dagger a new GooglePhotosErrorConvertor on every get() call, with nothing injected.
 */
package com.google.android.apps.wallpaper.util.converter;

import dagger.internal.Provider;

public final class GooglePhotosErrorConvertor_Factory implements Provider {
  @Override
  public final Object get() {
    return new GooglePhotosErrorConvertor();
  }

  public static final class InstanceHolder {
    /**
     * The factory holds no state, so this single instance is shared.
     */
    public static final GooglePhotosErrorConvertor_Factory INSTANCE =
        new GooglePhotosErrorConvertor_Factory();
  }
}
