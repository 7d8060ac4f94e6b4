package com.android.wallpaper.util;

import android.net.Uri;

/** The effects app's content provider: its effects (columns "id" and "effectTitle"). */
public final class InternalEffectContract {
    public static final String AUTHORITY = "com.google.android.wallpaper.effects.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/effects");
    /** Takes the ids of the effects set lately, as EFFECT_RECENT_ID. */
    public static final Uri URI_RECENT_UPDATE = Uri.parse("content://" + AUTHORITY + "/recent");
}
