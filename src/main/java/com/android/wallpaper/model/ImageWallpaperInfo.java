/*
 * Wraps an image URI picked by the user as a wallpaper. The full asset and the thumbnail are one
 * content URI asset, created on first use and cached. The id is the URI text, and the collection
 * id comes from an app string resource. Only the URI is parcelled, so the cached asset is rebuilt
 * after unparcelling.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.ContentUriAsset;
import com.google.android.apps.wallpaper.R;

/** A wallpaper that is one image the user picked, behind a URI. */
public class ImageWallpaperInfo extends WallpaperInfo {
    public Uri mUri;
    private Asset mAsset;

    public ImageWallpaperInfo(Uri uri) {
        mUri = uri;
    }

    public ImageWallpaperInfo(Parcel in) {
        // Expects the single string that writeToParcel writes.
        mUri = Uri.parse(in.readString());
    }

    @Override
    public Asset getAsset(Context context) {
        if (mAsset == null) {
            // Built on first use and kept, so the thumbnail and the full image share one asset
            // object.
            mAsset = new ContentUriAsset(context, mUri);
        }
        return mAsset;
    }

    @Override
    public Asset getThumbAsset(Context context) {
        return getAsset(context);
    }

    @Override
    public String getWallpaperId() {
        // Two infos holding the same URI report the same id.
        return mUri.toString();
    }

    @Override
    public String getCollectionId(Context context) {
        return context.getString(R.string.image_wallpaper_collection_id);
    }

    @Override
    public Uri getImageWallpaperUri() {
        return mUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUri.toString());
    }

    public static final Parcelable.Creator<ImageWallpaperInfo> CREATOR =
            new Parcelable.Creator<>() {
                @Override
                public ImageWallpaperInfo createFromParcel(Parcel in) {
                    return new ImageWallpaperInfo(in);
                }

                @Override
                public ImageWallpaperInfo[] newArray(int size) {
                    return new ImageWallpaperInfo[size];
                }
            };
}
