package com.android.wallpaper.widget;

import android.app.WallpaperColors;
import android.content.Context;

import com.android.wallpaper.asset.Asset;

/** Computes the colours of a wallpaper from a small decode of its asset. */
public final class WallpaperColorsLoader {
    private static final int SAMPLE_SIZE = 64;

    /** Receives the colours on the main thread; null when the asset can't be decoded. */
    public interface Callback {
        void onLoaded(WallpaperColors colors);
    }

    public static void getWallpaperColors(Context context, Asset asset, Callback callback) {
        asset.decodeBitmap(SAMPLE_SIZE, SAMPLE_SIZE, bitmap ->
                callback.onLoaded(bitmap == null ? null : WallpaperColors.fromBitmap(bitmap)));
    }
}
