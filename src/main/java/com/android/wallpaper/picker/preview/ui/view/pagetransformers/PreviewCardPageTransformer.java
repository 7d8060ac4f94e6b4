/*
 * Holds a screen size in pixels, set once at construction and exposed through a final public
 * field.
 */
package com.android.wallpaper.picker.preview.ui.view.pagetransformers;

import android.graphics.Point;

public final class PreviewCardPageTransformer {
    public final Point screenSizePx;

    public PreviewCardPageTransformer(Point screenSizePx) {
        this.screenSizePx = screenSizePx;
    }
}
