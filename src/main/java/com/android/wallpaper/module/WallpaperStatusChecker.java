package com.android.wallpaper.module;

/** Tells what kind of wallpaper is set. */
public interface WallpaperStatusChecker {
    boolean isStaticWallpaperSet();
}
