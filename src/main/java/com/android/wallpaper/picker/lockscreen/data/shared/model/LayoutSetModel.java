/*
 * Immutable value that pairs a layout set's id and active flag with its freeform layout and
 * wallpaper model. All four fields are set once in the constructor, and equals, hashCode and
 * toString are built from them.
 */
package com.android.wallpaper.picker.lockscreen.data.shared.model;

import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;
import com.android.wallpaper.picker.data.WallpaperModel;

public final class LayoutSetModel {
    public final FreeformLayoutInfo freeformLayoutInfo;
    public final String id;
    public final boolean isActive;
    public final WallpaperModel wallpaperModel;

    /**
     * Every field must be non-null, because equals and hashCode call methods on id,
     * freeformLayoutInfo and wallpaperModel directly and would throw on null.
     */
    public LayoutSetModel(String id, boolean isActive, FreeformLayoutInfo freeformLayoutInfo, WallpaperModel wallpaperModel) {
        this.id = id;
        this.isActive = isActive;
        this.freeformLayoutInfo = freeformLayoutInfo;
        this.wallpaperModel = wallpaperModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutSetModel)) {
            return false;
        }
        LayoutSetModel layoutSetModel = (LayoutSetModel) obj;
        return this.id.equals(layoutSetModel.id) && this.isActive == layoutSetModel.isActive && this.freeformLayoutInfo == layoutSetModel.freeformLayoutInfo && this.wallpaperModel.equals(layoutSetModel.wallpaperModel);
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; for example, an id hash of 2
        // and isActive false (Boolean hash 1237) give 2*31+1237=1299 before the layout and
        // wallpaper hashes are mixed in.
        return this.wallpaperModel.hashCode() + ((this.freeformLayoutInfo.hashCode() + (this.id.hashCode() * 31 + Boolean.hashCode(this.isActive)) * 31) * 31);
    }

    public final String toString() {
        return "LayoutSetModel(id=" + this.id + ", isActive=" + this.isActive + ", freeformLayoutInfo=" + this.freeformLayoutInfo + ", wallpaperModel=" + this.wallpaperModel + ")";
    }

    static {
        FreeformLayoutInfo.Companion companion = FreeformLayoutInfo.Companion;
    }
}
