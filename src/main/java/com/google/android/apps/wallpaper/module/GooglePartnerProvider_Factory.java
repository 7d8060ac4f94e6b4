/*
 * Creates a GooglePartnerProvider on each get call. It gives the provider the application context
 * and, when findSystemApk finds a package, that package's name and Resources.
 */
package com.google.android.apps.wallpaper.module;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GooglePartnerProvider_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory ctxProvider;

  @Override
  public Object get() {
    Context ctx = ctxProvider.get();
    GooglePartnerProvider provider = new GooglePartnerProvider();
    provider.mContext = ctx;
    // findSystemApk yields a Pair of package name and Resources, or null. In the null case both
    // fields are set to null together.
    Pair apkInfo = GooglePartnerProvider.findSystemApk(ctx.getPackageManager());
    if (apkInfo != null) {
      provider.mPackageName = (String) apkInfo.first;
      provider.mResources = (Resources) apkInfo.second;
    } else {
      provider.mPackageName = null;
      provider.mResources = null;
    }
    VarHandle.storeStoreFence();
    return provider;
  }
}
