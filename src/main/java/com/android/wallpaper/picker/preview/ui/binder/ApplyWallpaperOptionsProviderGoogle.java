package com.android.wallpaper.picker.preview.ui.binder;

/** Gives the wallpaper preview its apply options; one instance serves the whole app. */
public final class ApplyWallpaperOptionsProviderGoogle {}
