/*
 * Immutable pairing of a small numeric id with clock data, wallpaper data and a freeform layout;
 * the stub template provider returns its templates as this type, and equality and hashing combine
 * all four fields.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.model;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;

public final class LayoutSet {
    public final ClockData clock;
    public final byte id;
    public final FreeformLayoutInfo layout;
    public final WallpaperData wallpaper;

    public LayoutSet(int id, ClockData clockData, WallpaperData wallpaperData, FreeformLayoutInfo freeformLayoutInfo) {
        // The int id is narrowed to a byte, so only -128..127 survive unchanged; 200 becomes -56,
        // and sets built with ids 1 and 257 compare equal by id.
        this.id = (byte) id;
        this.clock = clockData;
        this.wallpaper = wallpaperData;
        this.layout = freeformLayoutInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutSet)) {
            return false;
        }
        LayoutSet layoutSet = (LayoutSet) obj;
        return this.id == layoutSet.id && this.clock.equals(layoutSet.clock) && this.wallpaper.equals(layoutSet.wallpaper) && this.layout == layoutSet.layout;
    }

    public final int hashCode() {
        return this.layout.hashCode() + ((this.wallpaper.hashCode() + ((this.clock.hashCode() + (Integer.hashCode(this.id) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "LayoutSet(id=" + this.id + ", clock=" + this.clock + ", wallpaper=" + this.wallpaper + ", layout=" + this.layout + ")";
    }
}
