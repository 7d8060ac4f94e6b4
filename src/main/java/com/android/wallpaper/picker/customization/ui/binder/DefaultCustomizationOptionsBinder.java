package com.android.wallpaper.picker.customization.ui.binder;

/** Binds the picker's customization options of the wallpaper picker; one instance serves the whole app. */
public final class DefaultCustomizationOptionsBinder {}
