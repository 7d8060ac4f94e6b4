package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.model.WallpaperCategory;
import com.google.android.apps.wallpaper.asset.NetworkAsset;
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto;

import java.util.Collections;

/**
 * A collection of the wallpaper server. Its wallpapers are fetched apart; its thumbnail is the
 * collection's preview image.
 */
public class BackdropCategory extends WallpaperCategory {
    private final ImaxWallpaperProto.Collection mCollection;

    public BackdropCategory(ImaxWallpaperProto.Collection collection) {
        super(collection.getCollectionName(), collection.getCollectionId(), 0,
                Collections.emptyList());
        mCollection = collection;
    }

    @Override
    public Asset getThumbnail(Context context) {
        if (mCollection.getPreviewList().isEmpty()) {
            return super.getThumbnail(context);
        }
        String imageUrl = mCollection.getPreviewList().get(0).getImageUrl();
        FifeImageUrlFactory urls = FifeImageUrlFactory.getInstance();
        return new NetworkAsset(context, urls.createThumbUri(context, imageUrl),
                urls.createTinyUri(imageUrl));
    }
}
