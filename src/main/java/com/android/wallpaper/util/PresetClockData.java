/*
 * Immutable value holding a preset clock's id, name, thumbnail URI and metadata URI, with equals,
 * hashCode and toString over all four fields. equals and hashCode dereference every field, so a
 * null field makes them throw NullPointerException.
 */
package com.android.wallpaper.util;

public final class PresetClockData {
    public final String clockId;
    public final String name;
    public final String thumbnailUri;
    public final String metadataUri;

    public PresetClockData(String clockId, String name, String thumbnailUri, String metadataUri) {
        this.clockId = clockId;
        this.name = name;
        this.thumbnailUri = thumbnailUri;
        this.metadataUri = metadataUri;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PresetClockData) {
                PresetClockData presetClockData = (PresetClockData) other;
                // The fields are compared with String.equals in declaration order, stopping at the
                // first mismatch.
                if (this.clockId.equals(presetClockData.clockId) && this.name.equals(presetClockData.name) && this.thumbnailUri.equals(presetClockData.thumbnailUri) && this.metadataUri.equals(presetClockData.metadataUri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual multiplier of 31: ((clockId*31 + name)*31 + thumbnailUri)*31 +
        // metadataUri, using each field's hash.
        int hash = (((this.clockId.hashCode() * 31) + this.name.hashCode()) * 31 + this.thumbnailUri.hashCode()) * 31;
        return this.metadataUri.hashCode() + hash;
    }

    public final String toString() {
        String metadataUri = this.metadataUri;
        String thumbnailUri = this.thumbnailUri;
        String name = this.name;
        return "PresetClockData(clockId=" + this.clockId + ", name=" + name + ", thumbnailUri=" + thumbnailUri + ", metadataUri=" + metadataUri + ")";
    }
}
