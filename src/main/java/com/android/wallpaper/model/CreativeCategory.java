package com.android.wallpaper.model;

import android.content.Context;
import android.content.Intent;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.CreativeWallpaperThumbAsset;

import java.util.Collections;
import java.util.List;

/** A category of a creative wallpaper app, whose wallpapers its provider lists. */
public class CreativeCategory extends WallpaperCategory {
    /** The action that the services of apps where users create wallpapers handle. */
    private static final String ACTION_WALLPAPER_CREATION =
            "com.google.android.apps.wallpaper.action.WALLPAPER_CREATION";

    public android.app.WallpaperInfo mWallpaperInfo;
    public boolean mIsCollectionWallpaper;
    private final CreativeWallpaperThumbAsset mThumbAsset;

    public CreativeCategory(String title, String collectionId,
            CreativeWallpaperThumbAsset thumbAsset, List<? extends WallpaperInfo> wallpapers,
            int priority) {
        super(title, collectionId, 0, wallpapers == null ? Collections.emptyList() : wallpapers,
                priority, false, null);
        mThumbAsset = thumbAsset;
    }

    /**
     * Whether the app lets the user create wallpapers: an activity of it handles that action. Every
     * creative category comes from a service that handles it, so a service shows no difference
     * between an app where users create wallpapers and a pack of ready-made ones.
     */
    public boolean supportsUserCreatedWallpapers(Context context) {
        Intent intent =
                new Intent(ACTION_WALLPAPER_CREATION).setPackage(mWallpaperInfo.getPackageName());
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    @Override
    public Asset getThumbnail(Context context) {
        return mThumbAsset;
    }
}
