package com.android.wallpaper.util;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads values of the theme's attributes. */
public final class ResourceUtils {
    private ResourceUtils() {}

    /** The colour the theme of {@code context} gives the attribute {@code attr}; 0 when none. */
    public static int getColorAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
