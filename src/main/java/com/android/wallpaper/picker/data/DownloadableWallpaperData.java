/*
 * Holds a wallpaper's group name, its system WallpaperInfo and two display flags as a mutable
 * value object whose equality, hash and text form cover all four fields.
 */
package com.android.wallpaper.picker.data;

import android.app.WallpaperInfo;

/**
 * Class to provide all information to download wallpaper.
 */
public final class DownloadableWallpaperData {
    public String groupName;
    public WallpaperInfo systemWallpaperInfo;
    public boolean isTitleVisible;
    public boolean isApplied;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadableWallpaperData)) {
            return false;
        }
        DownloadableWallpaperData that = (DownloadableWallpaperData) other;
        // Both reference fields are dereferenced here, so groupName and systemWallpaperInfo must
        // be non-null on this instance or a NullPointerException is thrown.
        return groupName.equals(that.groupName)
                && systemWallpaperInfo.equals(that.systemWallpaperInfo)
                && isTitleVisible == that.isTitleVisible
                && isApplied == that.isApplied;
    }

    @Override
    public final int hashCode() {
        // Uses the multiply-by-31 scheme over the same four fields that equals compares, so equal
        // objects always hash alike.
        int hashCode = groupName.hashCode();
        hashCode = hashCode * 31 + systemWallpaperInfo.hashCode();
        hashCode = hashCode * 31 + Boolean.hashCode(isTitleVisible);
        hashCode = hashCode * 31 + Boolean.hashCode(isApplied);
        return hashCode;
    }

    @Override
    public final String toString() {
        return "DownloadableWallpaperData(groupName=" + groupName
                + ", systemWallpaperInfo=" + systemWallpaperInfo
                + ", isTitleVisible=" + isTitleVisible
                + ", isApplied=" + isApplied + ")";
    }
}
