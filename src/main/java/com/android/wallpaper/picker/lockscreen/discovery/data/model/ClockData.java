/*
 * Mutable holder for a clock's id, axis settings map and bounds rectangle, filled by direct field
 * assignment after construction; equality and hashing cover all three fields.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.model;

import android.graphics.RectF;

import java.util.Map;

public final class ClockData {
    public Map axisSettings;
    public RectF bounds;
    public String clockId;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockData)) {
            return false;
        }
        ClockData clockData = (ClockData) obj;
        // All three fields must be assigned before comparing or hashing, since a null clockId,
        // axisSettings or bounds throws here.
        return this.clockId.equals(clockData.clockId) && this.axisSettings.equals(clockData.axisSettings) && this.bounds.equals(clockData.bounds);
    }

    public final int hashCode() {
        return this.bounds.hashCode() + ((this.axisSettings.hashCode() + (this.clockId.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "ClockData(clockId=" + this.clockId + ", axisSettings=" + this.axisSettings + ", bounds=" + this.bounds + ")";
    }
}
