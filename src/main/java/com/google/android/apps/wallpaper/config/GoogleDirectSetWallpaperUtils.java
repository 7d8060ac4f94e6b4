package com.google.android.apps.wallpaper.config;

import com.android.wallpaper.config.Flags;

/**
 * Google specific utils to set the wallpaper directly.
 */
public final class GoogleDirectSetWallpaperUtils {

    /**
     * Null until assigned; the factory sets it before returning.
     */
    public Flags baseFlags;
}
