package com.google.android.apps.wallpaper.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.Log;
import android.util.Pair;

/**
 * Gives access to the system package through which the device maker customizes wallpapers (the
 * stub APK whose resources list the system wallpaper categories).
 */
public final class GooglePartnerProvider {
    private static final String TAG = "GooglePartnerProvider";

    /** The broadcast action that the partner customization package declares a receiver for. */
    public static final String ACTION_PARTNER_CUSTOMIZATION =
            "com.android.wallpaper.action.PARTNER_CUSTOMIZATION";

    public Context mContext;
    /** The partner package, or null when the device has none. */
    public String mPackageName;
    public Resources mResources;

    /**
     * Finds the system package that receives {@link #ACTION_PARTNER_CUSTOMIZATION}, and returns
     * its package name and resources, or null when there is none.
     */
    public static Pair<String, Resources> findSystemApk(PackageManager pm) {
        for (ResolveInfo info :
                pm.queryBroadcastReceivers(new Intent(ACTION_PARTNER_CUSTOMIZATION), 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                return Pair.create(app.packageName, pm.getResourcesForApplication(app));
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "Partner package not found: " + app.packageName, e);
            }
        }
        return null;
    }
}
