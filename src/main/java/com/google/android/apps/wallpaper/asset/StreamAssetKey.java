package com.google.android.apps.wallpaper.asset;

/** A stream source under a stable id, which names it in Glide's caches. */
public final class StreamAssetKey {
    public final String id;
    public final StreamSource source;

    public StreamAssetKey(String id, StreamSource source) {
        this.id = id;
        this.source = source;
    }
}
