package com.android.wallpaper.module;

import java.util.ArrayList;
import java.util.List;

/** Holds the listeners to notify of changes to wallpaper metadata. */
public final class WallpaperChangedNotifier {

    /**
     * These fields are public and mutable. getInstance makes the single instance under the lock;
     * nothing guards access to the list.
     */
    public static final Object sInstanceLock = new Object();
    public static WallpaperChangedNotifier sInstance;

    public List mListeners;

    /** Told when the picker has changed the wallpaper. */
    public interface Listener {
        void onWallpaperChanged();
    }

    private WallpaperChangedNotifier() {
        mListeners = new ArrayList<Listener>();
    }

    public static WallpaperChangedNotifier getInstance() {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new WallpaperChangedNotifier();
            }
            return sInstance;
        }
    }

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void notifyWallpaperChanged() {
        for (Object listener : new ArrayList<Object>(mListeners)) {
            ((Listener) listener).onWallpaperChanged();
        }
    }
}
