package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

import android.graphics.Bitmap;

/**
 * Equality and hash delegate to the bitmap. It must be non-null, and reassigning it changes the
 * hash of a stored state.
 */
public final class TemplatePreviewState$Ready implements TemplatePreviewState {
    public Bitmap bitmap;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplatePreviewState$Ready)) {
            return false;
        }
        return this.bitmap.equals(((TemplatePreviewState$Ready) other).bitmap);
    }

    public final int hashCode() {
        return this.bitmap.hashCode();
    }

    public final String toString() {
        return "Ready(bitmap=" + this.bitmap + ")";
    }
}
