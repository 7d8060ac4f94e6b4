/*
 * Supplies the image bytes by opening the URI through the content resolver. Two assets are equal
 * when their URIs are equal.
 */
package com.android.wallpaper.asset;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** An image behind a content (or file) URI. */
public final class ContentUriAsset extends StreamableAsset {
    private final Context mContext;
    private final Uri mUri;

    public ContentUriAsset(Context context, Uri uri) {
        // Keeps the application context, so the asset does not hold on to the caller's context.
        mContext = context.getApplicationContext();
        mUri = uri;
    }

    @Override
    protected InputStream openInputStream() throws IOException {
        // Each call opens a new stream. The resolver may return null.
        return mContext.getContentResolver().openInputStream(mUri);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentUriAsset && mUri.equals(((ContentUriAsset) other).mUri);
    }

    @Override
    public int hashCode() {
        return mUri.hashCode();
    }
}
