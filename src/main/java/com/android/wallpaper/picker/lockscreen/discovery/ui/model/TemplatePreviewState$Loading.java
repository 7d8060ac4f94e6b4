package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

/**
 * Holds no state. Any two Loading objects are equal and share a fixed hash, so INSTANCE can be
 * reused everywhere.
 */
public final class TemplatePreviewState$Loading implements TemplatePreviewState {
    public static final TemplatePreviewState$Loading INSTANCE = new TemplatePreviewState$Loading();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TemplatePreviewState$Loading;
    }

    public final int hashCode() {
        return -1274047741;
    }

    public final String toString() {
        return "Loading";
    }
}
