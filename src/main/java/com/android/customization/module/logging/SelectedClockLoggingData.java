/*
 * Mutable holder for the clock selection details that get logged: a hash of the clock id, a seed
 * color, a customization flag and a size. The fields are public and unguarded, so callers set them
 * directly. Equality and hashing read the current values, so changing a field after storing the
 * object in a hash-based set makes later lookups miss it.
 */
package com.android.customization.module.logging;

public final class SelectedClockLoggingData {
    public int clockIdHash;
    public int clockSeedColor;
    public boolean useClockCustomization;
    public int clockSize;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectedClockLoggingData)) {
            return false;
        } else {
            SelectedClockLoggingData data = (SelectedClockLoggingData) other;
            // Fields are compared one at a time and the first mismatch returns false; every field
            // is primitive, so no null checks are needed.
            if (this.clockIdHash != data.clockIdHash) {
                return false;
            } else if (this.clockSeedColor != data.clockSeedColor) {
                return false;
            } else if (this.useClockCustomization != data.useClockCustomization) {
                return false;
            } else {
                return this.clockSize == data.clockSize;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Ints hash to themselves and booleans to 1231 or 1237, so the result is a plain base-31
        // polynomial over the four fields.
        int result = Integer.hashCode(this.clockIdHash);
        result = result * 31 + Integer.hashCode(this.clockSeedColor);
        result = result * 31 + Boolean.hashCode(this.useClockCustomization);
        result = result * 31 + Integer.hashCode(this.clockSize);
        return result;
    }

    @Override
    public final String toString() {
        int clockIdHash = this.clockIdHash;
        int clockSeedColor = this.clockSeedColor;
        boolean useClockCustomization = this.useClockCustomization;
        int clockSize = this.clockSize;
        return "SelectedClockLoggingData(clockIdHash=" + clockIdHash + ", clockSeedColor=" + clockSeedColor + ", useClockCustomization=" + useClockCustomization + ", clockSize=" + clockSize + ')';
    }
}
