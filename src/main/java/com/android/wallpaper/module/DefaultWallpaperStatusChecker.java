package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;

/** Reads the wallpaper state from the WallpaperManager. */
public class DefaultWallpaperStatusChecker implements WallpaperStatusChecker {
    public final WallpaperManager wallpaperManager;

    public DefaultWallpaperStatusChecker(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context);
    }

    /** A static wallpaper is set on the home screen when no live wallpaper is. */
    @Override
    public boolean isStaticWallpaperSet() {
        return wallpaperManager.getWallpaperInfo() == null;
    }
}
