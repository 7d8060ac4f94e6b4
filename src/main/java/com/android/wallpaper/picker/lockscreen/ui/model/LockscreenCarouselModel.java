/*
 * Describes one lockscreen layout in the carousel: an id, a movable element key, whether it is the
 * active layout, its freeform layout info and its wallpaper. Equality compares all five fields.
 * Every reference field must be non-null, or equals and hashCode throw.
 */
package com.android.wallpaper.picker.lockscreen.ui.model;

import com.android.compose.animation.scene.MovableElementKey;
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;
import com.android.wallpaper.picker.data.WallpaperModel;

public final class LockscreenCarouselModel extends GalleryCarouselModel {
    public final FreeformLayoutInfo freeformLayoutInfo;
    public final String id;
    public final boolean isActive;
    public final MovableElementKey moveableElementKey;
    public final WallpaperModel wallpaperModel;

    static {
        // Reading the companion forces FreeformLayoutInfo to initialize when this class
        // initializes. The value read is discarded.
        FreeformLayoutInfo.Companion companion = FreeformLayoutInfo.Companion;
    }

    public LockscreenCarouselModel(String id, MovableElementKey moveableElementKey, boolean isActive, FreeformLayoutInfo freeformLayoutInfo, WallpaperModel wallpaperModel) {
        this.id = id;
        this.moveableElementKey = moveableElementKey;
        this.isActive = isActive;
        this.freeformLayoutInfo = freeformLayoutInfo;
        this.wallpaperModel = wallpaperModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockscreenCarouselModel)) {
            return false;
        }
        LockscreenCarouselModel lockscreenCarouselModel = (LockscreenCarouselModel) other;
        // The key is compared with its own equals, while hashCode uses only the key's identity
        // field. Equal keys must therefore share the same identity for the hash to stay
        // consistent.
        return this.id.equals(lockscreenCarouselModel.id) && this.moveableElementKey.equals(lockscreenCarouselModel.moveableElementKey) && this.isActive == lockscreenCarouselModel.isActive && this.freeformLayoutInfo.equals(lockscreenCarouselModel.freeformLayoutInfo) && this.wallpaperModel.equals(lockscreenCarouselModel.wallpaperModel);
    }

    public final int hashCode() {
        // Folds in the id, key identity, isActive, layout info and wallpaper, in that order,
        // multiplying the running value by 31 before each add. If every hash is 1 and isActive is
        // false (hash 1237), the steps are 31+1=32, 32*31+1237=2229, 2229*31+1=69100, and
        // 69100*31+1=2142101.
        return this.wallpaperModel.hashCode() + ((this.freeformLayoutInfo.hashCode() + ((this.moveableElementKey.identity.hashCode() + (this.id.hashCode() * 31)) * 31 + Boolean.hashCode(this.isActive)) * 31) * 31);
    }

    public final String toString() {
        return "LockscreenCarouselModel(id=" + this.id + ", moveableElementKey=" + this.moveableElementKey + ", isActive=" + this.isActive + ", freeformLayoutInfo=" + this.freeformLayoutInfo + ", wallpaperModel=" + this.wallpaperModel + ")";
    }
}
