package com.android.wallpaper.util;

import android.app.Activity;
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

    /**
     * The size of a square tile in a grid of {@code columns} across {@code windowWidthPx}, with
     * {@code itemPaddingPx} on each side of every tile and {@code edgePaddingPx} at both edges.
     */
    public static Point getSquareTileSize(
            int columns, int windowWidthPx, int itemPaddingPx, int edgePaddingPx) {
        int side = (windowWidthPx - 2 * edgePaddingPx) / columns - 2 * itemPaddingPx;
        return new Point(side, side);
    }

    /** The width of the activity's window in pixels. */
    public static int getActivityWindowWidthPx(Activity activity) {
        return activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
    }
}
