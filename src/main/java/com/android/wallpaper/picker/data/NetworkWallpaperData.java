/*
 * Wraps a single remote image URL as an immutable value whose equality, hash and text form depend
 * only on that string.
 */
package com.android.wallpaper.picker.data;

/** Data for a wallpaper, which is based on both a remote image and metadata. */
public final class NetworkWallpaperData {
    public final String baseImageUrl;

    public NetworkWallpaperData(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkWallpaperData)) {
            return false;
        }
        NetworkWallpaperData that = (NetworkWallpaperData) other;
        // String equality is exact and case-sensitive, so URLs differing only in case or a
        // trailing slash are unequal; a null baseImageUrl makes this throw.
        return baseImageUrl.equals(that.baseImageUrl);
    }

    @Override
    public final int hashCode() {
        return baseImageUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkWallpaperData(baseImageUrl=" + baseImageUrl + ")";
    }
}
