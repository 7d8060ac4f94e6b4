package com.android.wallpaper.module;

import com.google.android.apps.wallpaper.module.GoogleLiveWallpaperInfoFactory;

/** Holds what describing the current wallpapers takes: the refresher and the live info factory. */
public class DefaultCurrentWallpaperInfoFactory {
    public DefaultWallpaperRefresher mWallpaperRefresher;
    public GoogleLiveWallpaperInfoFactory mLiveWallpaperInfoFactory;
}
