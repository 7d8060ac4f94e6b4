package com.google.android.apps.wallpaper.category.providers;

/** Makes the screens that show one category's wallpapers; one instance serves the whole app. */
public final class GoogleIndividualPickerFactory {}
