package com.android.wallpaper.util;

import android.graphics.Rect;

/** Geometry of wallpaper crops. */
public final class WallpaperCropUtils {
    private WallpaperCropUtils() {}

    /**
     * Scales the rect about its top-left corner, keeping its aspect ratio, to the largest size that
     * fits in width x height.
     */
    public static void fitToSize(Rect rect, int width, int height) {
        if (rect.isEmpty()) {
            return;
        }
        float scale = Math.min((float) width / rect.width(), (float) height / rect.height());
        rect.right = rect.left + Math.round(rect.width() * scale);
        rect.bottom = rect.top + Math.round(rect.height() * scale);
    }
}
