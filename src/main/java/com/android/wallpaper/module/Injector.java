package com.android.wallpaper.module;

import android.content.Context;

/** Hands out the app-wide objects of the wallpaper picker. */
public interface Injector {
    WallpaperPreferences getPreferences(Context context);

    FormFactorChecker getFormFactorChecker();

    WallpaperStatusChecker getWallpaperStatusChecker(Context context);

    WallpaperRefresher getWallpaperRefresher(Context context);
}
