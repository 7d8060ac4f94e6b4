package com.android.wallpaper.module;

import java.util.List;

/** Holds the listeners to notify of changes to wallpaper metadata. */
public final class WallpaperChangedNotifier {

    /**
     * These fields are public and mutable. Nothing in this class enforces a single instance or
     * guards access to the list.
     */
    public static final Object sInstanceLock = new Object();
    public static WallpaperChangedNotifier sInstance;

    public List mListeners;
}
