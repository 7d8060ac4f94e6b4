package com.android.wallpaper.network;

import android.content.Context;

import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto;

/** Fetches wallpaper images from the wallpaper server. */
public interface ServerFetcher {
    /** Fetches the image that follows the one of resumeToken in the collection (the first if null). */
    void fetchNextImageInCollection(Context context, String collectionId, String resumeToken,
            NextImageInCollectionCallback callback);

    /** Receives the next image of a collection and the token to resume after it. */
    interface NextImageInCollectionCallback {
        void onSuccess(ImaxWallpaperProto.Image image, String resumeToken);

        void onError();
    }
}
