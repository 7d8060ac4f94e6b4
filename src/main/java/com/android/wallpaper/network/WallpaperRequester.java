package com.android.wallpaper.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/** Sends the app's network requests: Volley requests and image loads. */
public class WallpaperRequester {
    public Context mAppContext;
    private RequestQueue mRequestQueue;

    /** Adds the request to the app's queue, created on first use. */
    public synchronized <T> void addToRequestQueue(Request<T> request) {
        if (mRequestQueue == null) {
            // Built as Volley.newRequestQueue does on every supported platform level, without the
            // legacy Apache HTTP stack that it also names.
            mRequestQueue = new RequestQueue(
                    new DiskBasedCache(new java.io.File(mAppContext.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        mRequestQueue.add(request);
    }

    /** Loads the image at the uri as a bitmap into the target; must be called on the main thread. */
    public void loadImageBitmap(Uri imageUrl, Target<Bitmap> target) {
        Glide.with(mAppContext).asBitmap().load(imageUrl).into(target);
    }
}
