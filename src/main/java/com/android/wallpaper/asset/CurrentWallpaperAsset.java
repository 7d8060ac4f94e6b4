/*
 * Reads the wallpaper file that the wallpaper manager holds for the given flag and hands its
 * descriptor back as a stream.
 */
package com.android.wallpaper.asset;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** The image of the wallpaper now set on the home or lock screen. */
public final class CurrentWallpaperAsset extends StreamableAsset {
    private final WallpaperManager mWallpaperManager;
    private final int mWallpaperManagerFlag;

    public CurrentWallpaperAsset(Context context, int wallpaperManagerFlag) {
        mWallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        mWallpaperManagerFlag = wallpaperManagerFlag;
    }

    @Override
    protected InputStream openInputStream() throws FileNotFoundException {
        ParcelFileDescriptor file = mWallpaperManager.getWallpaperFile(mWallpaperManagerFlag);
        if (file == null) {
            // A missing file becomes a FileNotFoundException, so a caller sees an I/O failure
            // instead of a null stream.
            throw new FileNotFoundException("No wallpaper file for " + mWallpaperManagerFlag);
        }
        // Closing this stream also closes the file descriptor.
        return new ParcelFileDescriptor.AutoCloseInputStream(file);
    }
}
