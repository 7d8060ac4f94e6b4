/*
 * Immutable value for one grid choice, holding its key, display title, whether it is the active
 * choice, its row and column counts and an icon id. Equality, hashing and the text form all cover
 * the same six fields, so two instances built from identical values compare equal and hash alike.
 */
package com.android.customization.model.grid;

/** Representation for a grid customization option. */
public final class GridOptionModel {
    public final String key;
    public final String title;
    public final boolean isCurrent;
    public final int rows;
    public final int cols;
    public final int iconId;

    public GridOptionModel(String key, String title, boolean isCurrent, int rows, int cols, int iconId) {
        this.key = key;
        this.title = title;
        this.isCurrent = isCurrent;
        this.rows = rows;
        this.cols = cols;
        this.iconId = iconId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof GridOptionModel) {
                GridOptionModel model = (GridOptionModel) other;
                // Key and title are dereferenced only on this side, so this instance needs them
                // non-null; null strings on the other instance just make the result false.
                if (this.key.equals(model.key) && this.title.equals(model.title) && this.isCurrent == model.isCurrent && this.rows == model.rows && this.cols == model.cols && this.iconId == model.iconId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null key or title throws here. Fields fold in declaration order with the 31
        // multiplier, so a 4x5 grid and a 5x4 grid weigh rows and cols differently.
        int result = this.key.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + Boolean.hashCode(this.isCurrent);
        result = result * 31 + Integer.hashCode(this.rows);
        result = result * 31 + Integer.hashCode(this.cols);
        result = result * 31 + Integer.hashCode(this.iconId);

        return result;
    }

    @Override
    public final String toString() {
        return "GridOptionModel(key=" + this.key + ", title=" + this.title + ", isCurrent=" + this.isCurrent + ", rows=" + this.rows + ", cols=" + this.cols + ", iconId=" + this.iconId + ')';
    }
}
