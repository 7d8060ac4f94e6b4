package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * A failed preview. Equality and hash depend only on message, which is mutable. Changing it after
 * use as a hash key makes the entry unfindable.
 */
public final class TemplatePreviewState$Error implements TemplatePreviewState {
    public String message;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplatePreviewState$Error)) {
            return false;
        }
        TemplatePreviewState$Error templatePreviewState$Error = (TemplatePreviewState$Error) other;
        // message must be non-null here and in hashCode.
        return this.message.equals(templatePreviewState$Error.message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("Error(message=", this.message, ")");
    }
}
