package com.android.wallpaper.model;

/** Told whether the first wallpaper of a rotation was set. */
public interface RotationInitializationListener {
    void onFirstWallpaperInRotationSet();

    void onError();
}
