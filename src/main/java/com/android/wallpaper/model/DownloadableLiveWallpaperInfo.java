package com.android.wallpaper.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A live wallpaper that its package declares but has not enabled yet: it is downloaded before it
 * can run.
 */
public class DownloadableLiveWallpaperInfo extends LiveWallpaperInfo {
    public DownloadableLiveWallpaperInfo(android.app.WallpaperInfo info, String collectionId) {
        super(info, false, collectionId);
    }

    /** The package's disabled wallpaper services, or those of them named in serviceNames. */
    public static List<WallpaperInfo> getFromSpecifiedPackage(Context context, String packageName,
            List<String> serviceNames, String categoryId) {
        List<WallpaperInfo> wallpapers = new ArrayList<>();
        for (android.app.WallpaperInfo info :
                queryServices(context, packageName, serviceNames, true)) {
            wallpapers.add(new DownloadableLiveWallpaperInfo(info, categoryId));
        }
        return wallpapers;
    }
}
