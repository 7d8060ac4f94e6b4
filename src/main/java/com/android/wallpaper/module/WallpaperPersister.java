package com.android.wallpaper.module;

import android.graphics.Bitmap;

import com.android.wallpaper.model.WallpaperInfo;

import java.util.List;

/** Sets wallpapers on the device and stores what is known about them. */
public interface WallpaperPersister {
    /** Told how setting a wallpaper went. */
    interface SetWallpaperCallback {
        void onSuccess(WallpaperInfo wallpaperInfo, int destination);

        void onError(Throwable throwable);
    }

    /**
     * Sets the bitmap of a rotation, cropped to the wallpaper display, on the screens the
     * WallpaperManager flags name. Returns the new wallpaper id, or 0 when it was not set.
     */
    int cropAndSetWallpaperBitmapInRotationStatic(Bitmap wallpaperBitmap,
            List<String> attributions, String actionUrl, String collectionId, int whichWallpaper);

    /** Stores the metadata of the static wallpaper set with the id on the destination. */
    void saveStaticWallpaperMetadata(int wallpaperId, int destination, String actionUrl,
            String collectionId, String remoteId, List<String> attributions);
}
