/*
 * Provides a new PreviewUtils on every get() call, built from the application context and the grid
 * control metadata name that is read from string resources.
 */
package com.android.wallpaper.picker.di.modules;

import android.content.Context;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.util.PreviewUtils;
import com.google.android.apps.wallpaper.R;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory implements Provider {
  public ApplicationContextModule_ProvideContextFactory appContextProvider;

  @Override
  public final Object get() {
    Context appContext = appContextProvider.get();
    Object executorService = PreviewUtils.EXECUTOR_SERVICE;
    // The metadata name is resolved from the application context, so it follows that context's
    // configuration and locale at the time of the call.
    String metadataName = appContext.getString(R.string.grid_control_metadata_name);
    Screen screen = Screen.LOCK_SCREEN;
    // Nothing here caches the result, so whether instances are shared depends only on how this
    // provider is wrapped.
    return new PreviewUtils(appContext, metadataName, null);
  }
}
