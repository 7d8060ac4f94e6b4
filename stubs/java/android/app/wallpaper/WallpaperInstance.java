/*
 * Stand-in for the Android 36 platform class android.app.wallpaper.WallpaperInstance, which the
 * SDK 35 that Robolectric runs lacks: the wallpaper set on a screen, as its live wallpaper service
 * (null for a static image) and its description.
 */
package android.app.wallpaper;

import android.app.WallpaperInfo;

public final class WallpaperInstance {
    private final WallpaperInfo mInfo;
    private final WallpaperDescription mDescription;

    public WallpaperInstance(WallpaperInfo info, WallpaperDescription description) {
        mInfo = info;
        mDescription = description;
    }

    public WallpaperInfo getInfo() {
        return mInfo;
    }

    public WallpaperDescription getDescription() {
        return mDescription;
    }

    /** The description's id, else its component's name, else "". */
    public String getId() {
        if (mDescription.getId() != null) {
            return mDescription.getId();
        }
        return mDescription.getComponent() != null
                ? mDescription.getComponent().flattenToString() : "";
    }
}
