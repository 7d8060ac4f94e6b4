package com.android.wallpaper.config;

/** Switches of the daily rotation. */
public final class FeatureFlags {
    private FeatureFlags() {}

    /**
     * Whether a static wallpaper that the rotation itself set keeps rotation available; else any
     * static wallpaper makes it unavailable.
     */
    public static boolean isLiveRotationCheckEnabled() {
        return true;
    }
}
