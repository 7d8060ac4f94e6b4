package com.google.android.apps.wallpaper.model;

import com.android.wallpaper.model.WallpaperInfo;

/** A wallpaper image of the wallpaper server, sized on request from its base image URL. */
public abstract class NetworkWallpaperInfo extends WallpaperInfo {
    public String mBaseImageUrl;
}
