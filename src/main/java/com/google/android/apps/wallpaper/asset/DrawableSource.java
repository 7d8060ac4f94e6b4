package com.google.android.apps.wallpaper.asset;

import android.graphics.drawable.Drawable;

/** A model that Glide loads by asking it for its drawable. */
public interface DrawableSource {
    /** Blocking; Glide calls it off the main thread. */
    Drawable getThumbnailDrawable();
}
