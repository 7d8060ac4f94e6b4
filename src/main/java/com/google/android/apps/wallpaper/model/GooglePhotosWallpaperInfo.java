/*
 * Holds an image wallpaper with an optional cloud key. The key is written to the parcel after the
 * superclass fields and read back in that same order by CREATOR. A non-empty key decides the
 * wallpaper id; otherwise the id comes from the URI.
 */
package com.google.android.apps.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.ImageWallpaperInfo;

import java.util.List;

public final class GooglePhotosWallpaperInfo extends ImageWallpaperInfo {
    public static final Parcelable.Creator<GooglePhotosWallpaperInfo> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            GooglePhotosWallpaperInfo googlePhotosWallpaperInfo = new GooglePhotosWallpaperInfo(parcel);
            // The superclass constructor has already consumed its own fields, so the next string
            // in the parcel is the key.
            googlePhotosWallpaperInfo.cloudKey = parcel.readString();
            return googlePhotosWallpaperInfo;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new GooglePhotosWallpaperInfo[i];
        }
    };
    /**
     * Null or empty makes getWallpaperId fall back to the URI.
     */
    public String cloudKey;

    public GooglePhotosWallpaperInfo(Parcel parcel) {
        super(parcel);
    }

    public GooglePhotosWallpaperInfo(Uri uri) {
        super(uri);
    }

    @Override
    public final String getWallpaperId() {
        String str = this.cloudKey;
        if (str != null && str.length() != 0) {
            // The id is the key's hash code as a decimal string, so two keys with equal hashes
            // share an id.
            return String.valueOf(this.cloudKey.hashCode());
        }
        Uri uri = this.mUri;
        if (uri == null) {
            return null;
        }
        // Without a cloud key, use the third path segment of the URI, or the whole URI if it is too short.
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.size() < 3) {
            return String.valueOf(uri.hashCode());
        }
        return String.valueOf(pathSegments.get(2).hashCode());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // This must stay after the super call to match CREATOR's read order.
        parcel.writeString(this.cloudKey);
    }
}
