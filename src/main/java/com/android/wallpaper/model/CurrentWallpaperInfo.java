/*
 * Describes the wallpaper now set on a screen from stored metadata. The image is read back through
 * an asset selected by the wallpaper manager flag, and the other values are returned exactly as
 * they were given. writeToParcel flattens the five fields in a fixed order.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.os.Parcel;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.CurrentWallpaperAsset;

import java.util.List;

/** The static wallpaper now set on the home or lock screen, with the metadata stored for it. */
public class CurrentWallpaperInfo extends WallpaperInfo {
    private final List<String> mAttributions;
    private final String mActionUrl;
    private final String mCollectionId;
    private final int mWallpaperManagerFlag;
    private final String mWallpaperId;

    public CurrentWallpaperInfo(List<String> attributions, String actionUrl, String collectionId,
            int wallpaperManagerFlag, String wallpaperId) {
        mAttributions = attributions;
        mActionUrl = actionUrl;
        mCollectionId = collectionId;
        mWallpaperManagerFlag = wallpaperManagerFlag;
        mWallpaperId = wallpaperId;
    }

    @Override
    public Asset getAsset(Context context) {
        // A new asset is made on each call; the flag chooses which screen's wallpaper it reads.
        return new CurrentWallpaperAsset(context, mWallpaperManagerFlag);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        // The thumbnail is the full current wallpaper asset, not a smaller image.
        return getAsset(context);
    }

    @Override
    public String getWallpaperId() {
        return mWallpaperId;
    }

    @Override
    public String getCollectionId(Context context) {
        return mCollectionId;
    }

    @Override
    public List<String> getAttributions(Context context) {
        return mAttributions;
    }

    @Override
    public String getActionUrl(Context context) {
        return mActionUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reader of this parcel must take the values back in this order: attributions, action
        // URL, collection id, flag, wallpaper id.
        dest.writeStringList(mAttributions);
        dest.writeString(mActionUrl);
        dest.writeString(mCollectionId);
        dest.writeInt(mWallpaperManagerFlag);
        dest.writeString(mWallpaperId);
    }
}
