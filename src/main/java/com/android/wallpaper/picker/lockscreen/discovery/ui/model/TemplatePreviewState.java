/*
 * Models the three states a template card preview can be in: loading, ready with a bitmap, or
 * failed with a message. Each variant bases equality and hash code on its payload, so a card model
 * that holds a state compares by value. Loading carries no payload and offers one shared instance.
 */
package com.android.wallpaper.picker.lockscreen.discovery.ui.model;

import android.graphics.Bitmap;

public interface TemplatePreviewState {

    public static final class Loading implements TemplatePreviewState {
        /**
         * Shared instance. Because equals accepts any Loading, a newly created one still compares
         * equal to it.
         */
        public static final Loading INSTANCE = new Loading();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Loading;
        }

        public final int hashCode() {
            // A fixed constant. This keeps the hash consistent with equals, since every Loading
            // equals every other Loading.
            return -1274047741;
        }

        public final String toString() {
            return "Loading";
        }
    }

    public static final class Ready implements TemplatePreviewState {
        /**
         * Equality and hash code both delegate to this bitmap, so two Ready states match only when
         * their bitmaps are equal by the bitmap's own equals.
         */
        public Bitmap bitmap;

        public Ready(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Ready)) {
                return false;
            }
            return this.bitmap.equals(((Ready) other).bitmap);
        }

        public final int hashCode() {
            return this.bitmap.hashCode();
        }

        public final String toString() {
            return "Ready(bitmap=" + this.bitmap + ")";
        }
    }

    public static final class Error implements TemplatePreviewState {
        /**
         * Error states compare and hash by message text alone. A null message throws in equals and
         * hashCode.
         */
        public String message;

        public Error(String message) {
            this.message = message;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error templatePreviewState$Error = (Error) other;
            return this.message.equals(templatePreviewState$Error.message);
        }

        public final int hashCode() {
            return this.message.hashCode();
        }

        public final String toString() {
            return "Error(message=" + this.message + ")";
        }
    }
}
