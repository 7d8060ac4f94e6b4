/*
 * Builds static wallpapers from drawables shipped by another installed app. getAll loads that
 * app's resources once, reads wallpaper ids from a string array, and wraps each id in a wallpaper
 * whose drawable lookup is done by the system static wallpaper logic.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/** A static wallpaper that another app ships in its resources. */
public class AppResourceWallpaperInfo extends SystemStaticWallpaperInfo {
    public AppResourceWallpaperInfo(Resources resources, String packageName, String wallpaperId) {
        // The package name is passed as the collection id, so all wallpapers of one app fall in a
        // collection named after its package.
        super(resources, packageName, wallpaperId, packageName);
    }

    /** The wallpapers named in the app's string array listResId. */
    public static List<WallpaperInfo> getAll(Context context, ApplicationInfo applicationInfo,
            int listResId) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the app is not installed; the single Resources object
        // is shared by every wallpaper built below.
        Resources resources =
                context.getPackageManager().getResourcesForApplication(applicationInfo);
        List<WallpaperInfo> wallpapers = new ArrayList<>();
        for (String wallpaperId : resources.getStringArray(listResId)) {
            wallpapers.add(new AppResourceWallpaperInfo(resources, applicationInfo.packageName,
                    wallpaperId));
        }
        return wallpapers;
    }
}
