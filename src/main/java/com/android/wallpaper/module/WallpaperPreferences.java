package com.android.wallpaper.module;

import com.android.wallpaper.model.StaticWallpaperPrefMetadata;

/** The stored state of the wallpapers set through the picker. */
public interface WallpaperPreferences {
    /** 1 when a wallpaper is set on its own, 2 while a category rotates daily. */
    int getWallpaperPresentationMode();

    void setWallpaperPresentationMode(int presentationMode);

    void setLastRotationTime(long timestamp);

    /** The WallpaperManager id of the home wallpaper the picker set last. */
    int getHomeWallpaperManagerId();

    void setHomeStaticImageWallpaperMetadata(StaticWallpaperPrefMetadata metadata);

    void setLockStaticImageWallpaperMetadata(StaticWallpaperPrefMetadata metadata);

    void clearHomeWallpaperMetadata();

    void clearLockWallpaperMetadata();
}
