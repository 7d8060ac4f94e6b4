/*
 * Resolves a named drawable, and an optional thumbnail drawable, in a package's resources into
 * resource ids at construction. It then serves those ids as resource assets. The Resources object
 * is kept when the instance is built in code but is not parcelled, so a copy made from a parcel
 * looks the package's resources up again on each asset call. getAll expands a category into
 * wallpapers listed in a string array named after it.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.ResourceAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * A static wallpaper that the system's wallpaper package ships as a drawable resource, with a
 * thumbnail drawable named after it with "_thumb" appended.
 */
public class SystemStaticWallpaperInfo extends WallpaperInfo {
    public final String mWallpaperId;
    private final String mCollectionId;
    private final Resources mResources;
    private final int mDrawableResId;
    private final int mThumbnailResId;
    private final String mPackageName;

    public static final Parcelable.Creator<SystemStaticWallpaperInfo> CREATOR =
            new Parcelable.Creator<SystemStaticWallpaperInfo>() {
                @Override
                public SystemStaticWallpaperInfo createFromParcel(Parcel in) {
                    return new SystemStaticWallpaperInfo(in);
                }

                @Override
                public SystemStaticWallpaperInfo[] newArray(int size) {
                    return new SystemStaticWallpaperInfo[size];
                }
            };

    public SystemStaticWallpaperInfo(Resources resources, String packageName, String wallpaperId,
            String collectionId) {
        mPackageName = packageName;
        mWallpaperId = wallpaperId;
        mCollectionId = collectionId;
        mResources = resources;
        // getIdentifier returns 0 when the package has no drawable with that name.
        mDrawableResId = resources.getIdentifier(wallpaperId, "drawable", packageName);
        int thumbnailResId = resources.getIdentifier(wallpaperId + "_thumb", "drawable",
                packageName);
        // Example: for the id "beach" with no "beach_thumb" drawable, the thumbnail uses the same
        // id as the full drawable.
        mThumbnailResId = thumbnailResId != 0 ? thumbnailResId : mDrawableResId;
    }

    private SystemStaticWallpaperInfo(Parcel in) {
        mWallpaperId = in.readString();
        mCollectionId = in.readString();
        mPackageName = in.readString();
        mDrawableResId = in.readInt();
        mThumbnailResId = in.readInt();
        // Resources cannot be written to a parcel, so getResources finds them later by package
        // name.
        mResources = null;
    }

    private Resources getResources(Context context) {
        // This branch is taken for instances built by the public constructor; the field is null
        // only after unparcelling.
        if (mResources != null) {
            return mResources;
        }
        try {
            // The field is final, so the result is looked up again on every call rather than
            // cached. A package that is no longer installed makes this throw
            // IllegalStateException.
            return context.getPackageManager().getResourcesForApplication(mPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wallpapers the package lists in its string array "<category>_wallpapers". */
    public static List<SystemStaticWallpaperInfo> getAll(Resources resources, String packageName,
            String categoryName) {
        List<SystemStaticWallpaperInfo> wallpapers = new ArrayList<>();
        // Example: the category "nature" reads the array "nature_wallpapers"; when no such array
        // exists the id is 0 and an empty list is returned.
        int listResId = resources.getIdentifier(categoryName + "_wallpapers", "array",
                packageName);
        if (listResId != 0) {
            for (String wallpaperId : resources.getStringArray(listResId)) {
                // The category name becomes each wallpaper's collection id.
                wallpapers.add(new SystemStaticWallpaperInfo(resources, packageName, wallpaperId,
                        categoryName));
            }
        }
        return wallpapers;
    }

    @Override
    public ResourceAsset getAsset(Context context) {
        // A new asset is made on each call; nothing is cached.
        return new ResourceAsset(getResources(context), mDrawableResId);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        return new ResourceAsset(getResources(context), mThumbnailResId);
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
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the private Parcel constructor: id, collection id, package,
        // drawable id, thumbnail id.
        dest.writeString(mWallpaperId);
        dest.writeString(mCollectionId);
        dest.writeString(mPackageName);
        dest.writeInt(mDrawableResId);
        dest.writeInt(mThumbnailResId);
    }
}
