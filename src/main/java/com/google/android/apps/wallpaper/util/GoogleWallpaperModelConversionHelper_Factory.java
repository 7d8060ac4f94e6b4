/*
 * Creates a GoogleWallpaperModelConversionHelper on each get() call, filling its
 * creativeComponents with the ComponentName of every service the PackageManager resolves for the
 * wallpaper-creation intent action, using the Context from contextProvider.
 */
package com.google.android.apps.wallpaper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GoogleWallpaperModelConversionHelper_Factory implements Provider {
    /**
     * Must be set before get() is called, because get() dereferences it without a null check.
     */
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        GoogleWallpaperModelConversionHelper helper = new GoogleWallpaperModelConversionHelper();
        Intent intent = new Intent("com.google.android.apps.wallpaper.action.WALLPAPER_CREATION");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 128);
        ArrayList arrayList = new ArrayList(queryIntentServices.size());
        Iterator<ResolveInfo> it = queryIntentServices.iterator();
        while (it.hasNext()) {
            ServiceInfo serviceInfo = it.next().serviceInfo;
            arrayList.add(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        }
        // toSet merges duplicate components, and when no service matches, the result is an empty
        // set.
        helper.creativeComponents = CollectionsKt.toSet(arrayList);
        // Keeps the creativeComponents write from being reordered after later stores that publish
        // the helper.
        VarHandle.storeStoreFence();
        return helper;
    }
}
