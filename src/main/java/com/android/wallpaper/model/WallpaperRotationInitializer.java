package com.android.wallpaper.model;

import android.content.Context;
import android.os.Parcelable;

/** Starts the daily rotation of a category's wallpapers and reports its state. */
public interface WallpaperRotationInitializer extends Parcelable {
    boolean startRotation(Context context);

    boolean isRotationAvailable(Context context);

    int getRotationInitializationState(Context context);

    void setFirstWallpaperInRotation(Context context, int networkPreference,
            RotationInitializationListener listener);

    void fetchRotationInitializationState(Context context, RotationStateListener listener);
}
