/*
 * Supplies a resource's raw bytes to StreamableAsset, which opens a new stream for each decode.
 * Two assets are equal when they share the same Resources object and the same id.
 */
package com.android.wallpaper.asset;

import android.content.res.Resources;

import java.io.InputStream;

/** An image resource of this or another package. */
public final class ResourceAsset extends StreamableAsset {
    private final Resources mResources;
    private final int mResId;

    public ResourceAsset(Resources resources, int resId) {
        mResources = resources;
        mResId = resId;
    }

    @Override
    protected InputStream openInputStream() {
        return mResources.openRawResource(mResId);
    }

    @Override
    public boolean equals(Object other) {
        // Resources are compared by identity, so equal assets also share the same
        // Resources.hashCode().
        return other instanceof ResourceAsset && mResources == ((ResourceAsset) other).mResources
                && mResId == ((ResourceAsset) other).mResId;
    }

    @Override
    public int hashCode() {
        return mResources.hashCode() * 31 + mResId;
    }
}
