package com.android.wallpaper.model;

import android.app.WallpaperColors;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;

import com.android.wallpaper.asset.Asset;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** A wallpaper the picker offers: its image, thumbnail, id and where it comes from. */
public abstract class WallpaperInfo implements Parcelable {
    private static final int COLOR_SAMPLE_SIZE = 64;

    /** The crop of the wallpaper for each display size. */
    public Map<Point, Rect> mCropHints = new HashMap<>();

    /** The colours of a wallpaper and the colour shown while it loads. */
    public static final class ColorInfo {
        public final WallpaperColors mWallpaperColors;
        public final Integer mPlaceholderColor;

        public ColorInfo(WallpaperColors wallpaperColors, Integer placeholderColor) {
            mWallpaperColors = wallpaperColors;
            mPlaceholderColor = placeholderColor;
        }
    }

    public abstract Asset getAsset(Context context);

    public abstract Asset getThumbAsset(Context context);

    public abstract String getWallpaperId();

    public String getCollectionId(Context context) {
        return null;
    }

    public List<String> getAttributions(Context context) {
        return Collections.emptyList();
    }

    public String getActionUrl(Context context) {
        return null;
    }

    /** The URI of a wallpaper that is a single image, else null. */
    public Uri getImageWallpaperUri() {
        return null;
    }

    /** The service of a live wallpaper, else null. */
    public android.app.WallpaperInfo getWallpaperComponent() {
        return null;
    }

    /** Computes the colours from a small decode of the thumbnail. */
    public Future<ColorInfo> computeColorInfo(Context context) {
        CompletableFuture<ColorInfo> future = new CompletableFuture<>();
        getThumbAsset(context).decodeBitmap(COLOR_SAMPLE_SIZE, COLOR_SAMPLE_SIZE, bitmap -> {
            WallpaperColors colors = bitmap == null ? null : WallpaperColors.fromBitmap(bitmap);
            future.complete(new ColorInfo(colors,
                    colors == null ? null : colors.getPrimaryColor().toArgb()));
        });
        return future;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
