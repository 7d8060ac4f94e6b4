package com.android.wallpaper.picker.preview.shared.model;

/**
 * Styles of restriction on wallpaper destinations.
 */
public enum WallpaperDestinationRestriction {
    /** No restriction. */
    NONE,

    ALWAYS_PAIR,

    SINGLE_INSTANCE_COMPONENT
}
