package com.android.wallpaper.model;

import android.content.Context;

import com.android.wallpaper.asset.Asset;

/** A category of wallpapers in the picker. */
public abstract class Category {
    private final String mTitle;
    private final String mCollectionId;
    private final int mPriority;

    public Category(String title, String collectionId, int priority) {
        mTitle = title;
        mCollectionId = collectionId;
        mPriority = priority;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    /** Categories are shown by ascending priority. */
    public int getPriority() {
        return mPriority;
    }

    /** The image that stands for the category, or null. */
    public abstract Asset getThumbnail(Context context);
}
