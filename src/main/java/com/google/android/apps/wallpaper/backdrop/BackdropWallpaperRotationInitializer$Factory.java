/*
 * Holds one public static factory reference that starts out null.
 */
package com.google.android.apps.wallpaper.backdrop;

public final class BackdropWallpaperRotationInitializer$Factory {
    public static BackdropWallpaperRotationInitializer$Factory sInstance = null;
}
