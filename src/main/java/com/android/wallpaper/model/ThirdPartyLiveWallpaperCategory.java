package com.android.wallpaper.model;

import java.util.List;
import java.util.Set;

/** The category of the live wallpapers of other apps, leaving out the excluded packages. */
public class ThirdPartyLiveWallpaperCategory extends WallpaperCategory {
    public final Set<String> mExcludedPackages;

    public ThirdPartyLiveWallpaperCategory(String title, String collectionId,
            List<? extends WallpaperInfo> wallpapers, int priority, Set<String> excludedPackages) {
        super(title, collectionId, 0, wallpapers, priority, false, null);
        mExcludedPackages = excludedPackages;
    }
}
