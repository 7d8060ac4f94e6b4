package com.android.wallpaper.picker.customization.ui.binder;

/** Binds the picker's toolbar of the wallpaper picker; one instance serves the whole app. */
public final class DefaultToolbarBinder {}
