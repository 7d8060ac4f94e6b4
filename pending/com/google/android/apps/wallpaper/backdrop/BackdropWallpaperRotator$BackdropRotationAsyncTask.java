package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.os.AsyncTask;

/**
 * AsyncTask that fetches the next wallpaper in a collection and sets it as the wallpaper.
 */
public final class BackdropWallpaperRotator$BackdropRotationAsyncTask extends AsyncTask<Void, Void, Void> {
    // Application context.
    public Context appContext;

    // Collection, to fetch the images from.
    public String collectionId;

    // Collection name, to be displayed in the attributions.
    public String collectionName;

    public BackdropRotationJobService$2 listener;
    public String resumeToken;

    /**
     * Starts the rotation off the main thread. The fetch finishes asynchronously, so returning
     * null here does not mean the wallpaper was set.
     */
    @Override
    public Void doInBackground(Void... voids) {
        BackdropWallpaperRotator.fetchAndSetNextWallpaper(appContext, collectionId,
                collectionName, resumeToken, listener);
        return null;
    }
}
