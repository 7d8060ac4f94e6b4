package com.google.android.apps.wallpaper.interceptor;

import android.app.PendingIntent;

/** Holds the Connected Apps intent last read from the photos service's trailers, if any. */
public final class PendingIntentProvider {
    public PendingIntent pendingIntent;
}
