/*
 * Holds a copied, fixed list of wallpapers for one picker category. It also holds the index of the
 * wallpaper whose thumbnail represents the category, and whether and how the category's wallpapers
 * can be downloaded. fetchWallpapers hands a copy of the list to the receiver synchronously, and
 * the thumbnail lookup clamps the featured index to the list size.
 */
package com.android.wallpaper.model;

import android.content.Context;

import com.android.wallpaper.asset.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A category that holds a list of wallpapers, one of them featured as its thumbnail. */
public class WallpaperCategory extends Category {
    /**
     * The priority used by the four-argument constructor.
     */
    private static final int DEFAULT_PRIORITY = 100;

    /** Receives the wallpapers of a category. */
    public interface WallpaperReceiver {
        void onWallpapersReceived(List<Object> wallpapers);
    }

    protected final List<WallpaperInfo> mWallpapers;
    private final int mFeaturedThumbnailIndex;
    private final boolean mIsDownloadable;
    private final String mDownloadAction;

    public WallpaperCategory(String title, String collectionId, int featuredThumbnailIndex,
            List<? extends WallpaperInfo> wallpapers) {
        // Categories built this way are not downloadable and have no download action.
        this(title, collectionId, featuredThumbnailIndex, wallpapers, DEFAULT_PRIORITY, false,
                null);
    }

    /** downloadAction is the intent action that downloads the category's wallpapers. */
    public WallpaperCategory(String title, String collectionId, int featuredThumbnailIndex,
            List<? extends WallpaperInfo> wallpapers, int priority, boolean isDownloadable,
            String downloadAction) {
        super(title, collectionId, priority);
        // The list is copied, so later changes to the caller's list do not reach the category; a
        // null list throws NullPointerException.
        mWallpapers = new ArrayList<>(wallpapers);
        mFeaturedThumbnailIndex = featuredThumbnailIndex;
        mIsDownloadable = isDownloadable;
        mDownloadAction = downloadAction;
    }

    /** Hands a copy of the wallpapers to the receiver. */
    public void fetchWallpapers(Context context, WallpaperReceiver receiver, boolean forceReload) {
        // Each call passes a new copy, so the receiver may change it. The receiver runs on the
        // caller's thread before this method returns, and context and forceReload are not used
        // here.
        receiver.onWallpapersReceived(new ArrayList<>(mWallpapers));
    }

    public List<WallpaperInfo> getUnmodifiableWallpapers() {
        // A read-only view over the held list, not a copy.
        return Collections.unmodifiableList(mWallpapers);
    }

    public int getFeaturedThumbnailIndex() {
        return mFeaturedThumbnailIndex;
    }

    public boolean isDownloadable() {
        return mIsDownloadable;
    }

    public String getDownloadAction() {
        return mDownloadAction;
    }

    @Override
    public Asset getThumbnail(Context context) {
        // Example: with index 5 and three wallpapers, the third wallpaper is used. An empty list
        // gives null, and a negative index makes get throw.
        return mWallpapers.isEmpty() ? null
                : mWallpapers.get(Math.min(mFeaturedThumbnailIndex, mWallpapers.size() - 1))
                        .getThumbAsset(context);
    }
}
