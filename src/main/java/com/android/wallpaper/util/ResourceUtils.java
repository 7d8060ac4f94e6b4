package com.android.wallpaper.util;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads values of the context's theme. */
public final class ResourceUtils {

    /** The colour that the theme attribute attr gives. */
    public static int getColorAttr(Context context, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {attr});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
