package com.google.android.apps.wallpaper.asset;

/** A drawable source under a stable id, which names it in Glide's caches. */
public final class DrawableAssetKey {
    public final String id;
    public final DrawableSource source;

    public DrawableAssetKey(String id, DrawableSource source) {
        this.id = id;
        this.source = source;
    }
}
