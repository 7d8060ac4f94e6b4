/*
 * Hands Dagger a new CategoryMerger on each get() call; the merger needs no dependencies.
 */
package com.google.android.apps.wallpaper.util;

import dagger.internal.Provider;

public final class CategoryMerger_Factory implements Provider {
  @Override
  public final Object get() {
    return new CategoryMerger();
  }

  public static final class InstanceHolder {
    /**
     * The factory holds no state, so one shared instance serves all callers.
     */
    public static final CategoryMerger_Factory INSTANCE = new CategoryMerger_Factory();
  }
}
