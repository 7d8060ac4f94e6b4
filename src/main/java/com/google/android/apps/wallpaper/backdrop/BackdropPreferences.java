package com.google.android.apps.wallpaper.backdrop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily rotation's own preferences: keys "collection_id", "collection_name",
 * "required_network_state" (a JobInfo network type) and "resume_token".
 */
public class BackdropPreferences {
    public final SharedPreferences mSharedPrefs;

    private BackdropPreferences(SharedPreferences sharedPrefs) {
        mSharedPrefs = sharedPrefs;
    }

    /** The preferences of the application context (the platform keeps one store per file). */
    public static BackdropPreferences getInstance(Context context) {
        return new BackdropPreferences(context.getApplicationContext()
                .getSharedPreferences("backdrop_preferences", Context.MODE_PRIVATE));
    }
}
