/*
 * Immutable value for one icon shape choice, carrying a key, display title, a path string and
 * whether it is the active shape. Equality and hashing cover all four fields together.
 */
package com.android.customization.model.grid;

/** Representation for an icon shape customization option. */
public final class ShapeOptionModel {
    public final String key;
    public final String title;
    public final String path;
    public final boolean isCurrent;

    public ShapeOptionModel(String key, String title, String path, boolean isCurrent) {
        this.key = key;
        this.title = title;
        this.path = path;
        this.isCurrent = isCurrent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ShapeOptionModel) {
                ShapeOptionModel model = (ShapeOptionModel) other;
                // Key, title and path are dereferenced on this side only, so this instance needs
                // them non-null; null fields on the other instance simply yield false.
                if (this.key.equals(model.key) && this.title.equals(model.title) && this.path.equals(model.path) && this.isCurrent == model.isCurrent) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Fields fold in with the 31 multiplier in the same order equals checks them.
        int result = this.key.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.path.hashCode();
        result = result * 31 + Boolean.hashCode(this.isCurrent);
        return result;
    }

    @Override
    public final String toString() {
        return "ShapeOptionModel(key=" + this.key + ", title=" + this.title + ", path=" + this.path + ", isCurrent=" + this.isCurrent + ')';
    }
}
