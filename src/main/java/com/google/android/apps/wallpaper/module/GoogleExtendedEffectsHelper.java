package com.google.android.apps.wallpaper.module;

import android.content.ComponentName;
import android.content.Context;

/** Knows the app whose live wallpapers take extended effects, and its content provider. */
public class GoogleExtendedEffectsHelper {
    private static final String EXTENDED_EFFECTS_PACKAGE = "com.google.android.apps.magicportrait";

    public Context context;

    /** The authority of the extended effects app's provider. */
    public String authority() {
        return EXTENDED_EFFECTS_PACKAGE + ".effects";
    }

    /** Whether the wallpaper service is one of the extended effects app. */
    public boolean isExtendedEffectWallpaper(ComponentName component) {
        return EXTENDED_EFFECTS_PACKAGE.equals(component.getPackageName());
    }
}
