/*
 * Wraps a system WallpaperInfo as a live wallpaper. Its thumbnail comes from the package's
 * manifest metadata when that is present, and from GoogleLiveWallpaperThumbAsset otherwise. The
 * asset is built on the first getThumbAsset call and cached in mThumbAsset, so later calls return
 * the same object whatever context they pass. The wallpaper id is the wrapped component's service
 * name, and CREATOR rebuilds instances through the parcel constructor.
 */
package com.google.android.apps.wallpaper.model;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.LiveWallpaperThumbAsset;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.google.android.apps.wallpaper.asset.GoogleLiveWallpaperThumbAsset;

/**
 * Extension of standard LiveWallpaperInfo that provides a different thumbnail implementation.
 */
public final class GoogleLiveWallpaperInfo extends LiveWallpaperInfo {
    public GoogleLiveWallpaperInfo(WallpaperInfo wallpaperInfo) {
        // Passes true as the current flag and null as the wallpaper id to the parent constructor.
        super(wallpaperInfo, true, null);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        // Lazy cache: only the first call's context is used to build the asset.
        if (mThumbAsset == null) {
            // Create thumb asset from metadata provided via the wallpaper package's
            // manifest
            Uri thumbnailUri = null;
            ServiceInfo serviceInfo = mInfo.getServiceInfo();
            if (serviceInfo != null) {
                Bundle metaData = serviceInfo.metaData;
                if (metaData != null) {
                    // A missing service, metadata bundle or thumbnail key leaves thumbnailUri
                    // null, so the code falls through to the fallback asset.
                    String uri = metaData.getString("android.service.wallpaper.thumbnail");
                    if (uri != null) {
                        thumbnailUri = Uri.parse(uri);
                    }
                }
            }
            if (thumbnailUri != null) {
                mThumbAsset = new LiveWallpaperThumbAsset(context, mInfo, thumbnailUri, true);
            } else {
                // Fallback used when the manifest names no thumbnail.
                mThumbAsset = new GoogleLiveWallpaperThumbAsset(context, mInfo);
            }
        }
        return mThumbAsset;
    }

    @Override
    public String getWallpaperId() {
        // Returns the service name, so a wallpaperId given to the three-argument constructor is
        // not what this method reports.
        return mInfo.getServiceName();
    }

    public GoogleLiveWallpaperInfo(WallpaperInfo info, boolean isCurrent, String wallpaperId) {
        super(info, isCurrent, wallpaperId);
    }

    public GoogleLiveWallpaperInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GoogleLiveWallpaperInfo> CREATOR =
            new Parcelable.Creator<GoogleLiveWallpaperInfo>() {
                public GoogleLiveWallpaperInfo createFromParcel(Parcel in) {
                    // Delegates to the parent's parcel constructor, so the read order is whatever
                    // LiveWallpaperInfo defines.
                    return new GoogleLiveWallpaperInfo(in);
                }

                public GoogleLiveWallpaperInfo[] newArray(int size) {
                    return new GoogleLiveWallpaperInfo[size];
                }
            };
}
