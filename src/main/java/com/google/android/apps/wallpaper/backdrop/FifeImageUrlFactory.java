package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Builds image URLs that ask the image server for a given size, by appending the "=w{width}-h{height}"
 * options to the image's base URL.
 */
public class FifeImageUrlFactory {
    /** Side of the tiny placeholder images, in pixels. */
    private static final int TINY_SIZE = 16;
    /** Thumbnails are asked at this fraction of the display size. */
    private static final int THUMB_DIVISOR = 3;

    private static FifeImageUrlFactory sInstance;

    public static synchronized FifeImageUrlFactory getInstance() {
        if (sInstance == null) {
            sInstance = new FifeImageUrlFactory();
        }
        return sInstance;
    }

    /** The image at the display's size, to be set as the rotating wallpaper. */
    public Uri createRotatingWallpaperUri(Context context, String baseUrl) {
        return createFullSizedUri(context, baseUrl);
    }

    /** The image at the display's size. */
    public Uri createFullSizedUri(Context context, String baseUrl) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return createSizedUri(baseUrl, metrics.widthPixels, metrics.heightPixels);
    }

    /** The image at a thumbnail's size. */
    public Uri createThumbUri(Context context, String baseUrl) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return createSizedUri(baseUrl, metrics.widthPixels / THUMB_DIVISOR,
                metrics.heightPixels / THUMB_DIVISOR);
    }

    /** A tiny version of the image, shown while the larger one loads. */
    public Uri createTinyUri(String baseUrl) {
        return createSizedUri(baseUrl, TINY_SIZE, TINY_SIZE);
    }

    private static Uri createSizedUri(String baseUrl, int width, int height) {
        return Uri.parse(baseUrl + "=w" + width + "-h" + height);
    }
}
