/*
 * Stand-in for the content provider of the wallpaper effects app (InternalEffectContract): it
 * lists the effects the app offers (the cinematic one, which CinematicEffectsService makes) and
 * keeps the ids of the effects the picker reports as set lately.
 */
package com.google.android.wallpaper.effects;

import static com.android.wallpaper.util.InternalEffectContract.CONTENT_URI;
import static com.android.wallpaper.util.InternalEffectContract.URI_RECENT_UPDATE;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class EffectsProvider extends ContentProvider {
    public static final int CINEMATIC_EFFECT_ID = 1;
    public static final String CINEMATIC_EFFECT_TITLE = "Cinematic";

    /** The value of the last EFFECT_RECENT_ID the picker reported. */
    public String mRecentIds;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!CONTENT_URI.equals(uri)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "effectTitle"});
        cursor.addRow(new Object[] {CINEMATIC_EFFECT_ID, CINEMATIC_EFFECT_TITLE});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!URI_RECENT_UPDATE.equals(uri) || !values.containsKey("EFFECT_RECENT_ID")) {
            return 0;
        }
        mRecentIds = values.getAsString("EFFECT_RECENT_ID");
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
