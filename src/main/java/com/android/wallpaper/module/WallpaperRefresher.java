package com.android.wallpaper.module;

/** Brings the stored state of the current wallpapers up to date with the system's. */
public interface WallpaperRefresher {
    /** Told once the state is up to date. */
    interface RefreshListener {
        void onRefreshed();
    }

    void refresh(RefreshListener listener);
}
