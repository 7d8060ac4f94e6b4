package com.android.wallpaper.asset;

import android.app.WallpaperInfo;
import android.content.Context;
import android.net.Uri;

/** The thumbnail of a creative wallpaper or category, which its provider serves at a URI. */
public final class CreativeWallpaperThumbAsset extends LiveWallpaperThumbAsset {
    public CreativeWallpaperThumbAsset(Context context, WallpaperInfo info, Uri thumbnailUri,
            boolean shouldCacheThumbnail) {
        super(context, info, thumbnailUri, shouldCacheThumbnail);
    }
}
