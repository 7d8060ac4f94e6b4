package com.google.android.apps.wallpaper.asset;

import android.content.Context;
import android.net.Uri;

import com.android.wallpaper.asset.StreamableAsset;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** An image on the backdrop server, read over HTTP. */
public final class NetworkAsset extends StreamableAsset {
    private final Uri mUri;

    /**
     * @param uri the image at the size to show
     * @param tinyUri a tiny version of the same image
     */
    public NetworkAsset(Context context, Uri uri, Uri tinyUri) {
        mUri = uri;
    }

    @Override
    protected InputStream openInputStream() throws IOException {
        return new URL(mUri.toString()).openStream();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkAsset && mUri.equals(((NetworkAsset) other).mUri);
    }

    @Override
    public int hashCode() {
        return mUri.hashCode();
    }
}
