package com.android.wallpaper.picker.category.ui.view;

/** Starts the photos app for the "My photos" category; one instance serves the whole app. */
public final class MyPhotosStarterImpl {}
