package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;

/**
 * Ends the daily rotation in the stored state when the home wallpaper is no longer the one the
 * rotation set, as after the user set a wallpaper in another app.
 */
public class DefaultWallpaperRefresher implements WallpaperRefresher {
    private final WallpaperManager mWallpaperManager;
    private final WallpaperPreferences mPreferences;

    public DefaultWallpaperRefresher(Context context, WallpaperPreferences preferences) {
        mWallpaperManager = WallpaperManager.getInstance(context);
        mPreferences = preferences;
    }

    @Override
    public void refresh(RefreshListener listener) {
        if (mPreferences.getWallpaperPresentationMode() == 2
                && mWallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                        != mPreferences.getHomeWallpaperManagerId()) {
            mPreferences.setWallpaperPresentationMode(1);
        }
        listener.onRefreshed();
    }
}
