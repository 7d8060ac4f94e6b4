package com.android.wallpaper.picker.data;

import android.net.Uri;

/**
 * Wallpaper data for a wallpaper, which is a single image asset.
 */
public final class ImageWallpaperData {
    /** Local {@link Uri} referencing a wallpaper, which is an individual file or asset. */
    public final Uri uri;

    /**
     * uri must be non-null. Equality and hashing use it alone, so two wrappers of the same Uri act
     * as the same key.
     */
    public ImageWallpaperData(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageWallpaperData)) {
            return false;
        }
        ImageWallpaperData that = (ImageWallpaperData) other;
        return uri.equals(that.uri);
    }

    @Override
    public final int hashCode() {
        return uri.hashCode();
    }

    @Override
    public final String toString() {
        return "ImageWallpaperData(uri=" + uri + ")";
    }
}
