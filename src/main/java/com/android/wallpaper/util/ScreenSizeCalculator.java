/*
 * Lazily creates one shared calculator, which returns a display's size through
 * DisplayUtils.getRealSize.
 */
package com.android.wallpaper.util;

import android.graphics.Point;
import android.view.Display;

/** Gives the full size of a display, system bars included. */
public final class ScreenSizeCalculator {
    private static ScreenSizeCalculator sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ScreenSizeCalculator getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenSizeCalculator();
        }
        return sInstance;
    }

    public Point getScreenSize(Display display) {
        return DisplayUtils.getRealSize(display);
    }
}
