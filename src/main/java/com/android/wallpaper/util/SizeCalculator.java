package com.android.wallpaper.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Sizes of the images the picker shows. */
public final class SizeCalculator {
    /** Thumbnails are a third of the screen on each side. */
    private static final int THUMBNAIL_DIVISOR = 3;

    private SizeCalculator() {}

    /** The size to store a wallpaper's thumbnail at: the screen's shape, scaled down. */
    public static Point getSuggestedThumbnailSize(Context context) {
        Point screen = ScreenSizeCalculator.getInstance().getScreenSize(
                context.getSystemService(WindowManager.class).getDefaultDisplay());
        return new Point(screen.x / THUMBNAIL_DIVISOR, screen.y / THUMBNAIL_DIVISOR);
    }
}
