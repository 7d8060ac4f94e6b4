/*
 * Describes a wallpaper served from a URL. Its full and thumbnail assets both load the same parsed
 * base URL, and its id is the one given at construction. Only the URL and the id are written to a
 * parcel.
 */
package com.google.android.apps.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.model.WallpaperInfo;
import com.google.android.apps.wallpaper.asset.NetworkAsset;

/** A wallpaper of the backdrop server, known by the base URL of its image. */
public class NetworkWallpaperInfo extends WallpaperInfo {
    public final String mBaseImageUrl;
    private final String mWallpaperId;

    public NetworkWallpaperInfo(String baseImageUrl, String wallpaperId) {
        mBaseImageUrl = baseImageUrl;
        mWallpaperId = wallpaperId;
    }

    @Override
    public Asset getAsset(Context context) {
        Uri uri = Uri.parse(mBaseImageUrl);
        return new NetworkAsset(context, uri, uri);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        // The thumbnail is the full image; no smaller URL is derived.
        return getAsset(context);
    }

    @Override
    public String getWallpaperId() {
        return mWallpaperId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order, so whatever reads the parcel must read the URL first, then the
        // id.
        dest.writeString(mBaseImageUrl);
        dest.writeString(mWallpaperId);
    }
}
