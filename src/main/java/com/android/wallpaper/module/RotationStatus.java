package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;

/** Tells whether the daily rotation's wallpaper is the one on the home screen. */
public final class RotationStatus {
    private RotationStatus() {}

    public static boolean isRotationWallpaperActive(Context context) {
        WallpaperPreferences preferences = InjectorProvider.getInjector().getPreferences(context);
        return preferences.getWallpaperPresentationMode() == 2
                && WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                        == preferences.getHomeWallpaperManagerId();
    }
}
