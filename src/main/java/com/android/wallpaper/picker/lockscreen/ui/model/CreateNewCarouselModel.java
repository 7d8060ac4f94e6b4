/*
 * A carousel entry with no payload and one shared instance. It equals any instance of its class,
 * and its hash code is a fixed constant consistent with that.
 */
package com.android.wallpaper.picker.lockscreen.ui.model;

public final class CreateNewCarouselModel extends GalleryCarouselModel {
    public static final CreateNewCarouselModel INSTANCE = new CreateNewCarouselModel();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof CreateNewCarouselModel;
    }

    public final int hashCode() {
        return -1485971051;
    }

    public final String toString() {
        return "CreateNewCarouselModel";
    }
}
