package com.android.wallpaper.module;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Rect;
import android.util.Log;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.LiveWallpaperPrefMetadata;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

/**
 * Facade for wallpaper setting functionality.
 */
public final class WallpaperSetter {

    private static final String TAG = "WallpaperSetter";

    /**
     * These fields are assigned from outside the class, and nothing here checks them for null.
     */
    public DefaultWallpaperPersister mWallpaperPersister;
    public DefaultGoogleWallpaperPreferences mPreferences;
    public DefaultCurrentWallpaperInfoFactory mCurrentWallpaperInfoFactory;
    public ThemesUserEventLogger mUserEventLogger;

    /**
     * Sets the given live wallpaper as the wallpaper component, using the destination flags when
     * {@code setWallpaperComponentWithFlags} is available and falling back to
     * {@code setWallpaperComponent} otherwise.
     *
     * @param wallpaperManager The WallpaperManager used to set the component.
     * @param wallpaper The LiveWallpaperInfo to be set.
     * @param destination Where the wallpaper should be set: 0 home screen, 1 lock screen, 2 both.
     */
    public static void setWallpaperComponent(
            WallpaperManager wallpaperManager, LiveWallpaperInfo wallpaper, int destination) {
        try {
            // The lookup is used only to test whether the method exists. If it is missing,
            // NoSuchMethodException sends the call to the fallback below.
            wallpaperManager.getClass().getMethod(
                    "setWallpaperComponentWithFlags",
                    ComponentName.class,
                    int.class);
            ComponentName component = wallpaper.mInfo.getComponent();
            int which;
            // The destination is mapped to flags: 0 gives FLAG_SYSTEM, 1 gives FLAG_LOCK, and 2
            // gives FLAG_SYSTEM | FLAG_LOCK.
            switch (destination) {
                case 0:
                    which = WallpaperManager.FLAG_SYSTEM;
                    break;
                case 1:
                    which = WallpaperManager.FLAG_LOCK;
                    break;
                case 2:
                    which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                    break;
                default:
                    // The AssertionError is not caught by the NoSuchMethodException handler, so an
                    // unknown destination reaches the caller instead of the fallback.
                    throw new AssertionError("Unknown @Destination");
            }
            wallpaperManager.setWallpaperComponentWithFlags(component, which);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "setWallpaperComponentWithFlags not available, using setWallpaperComponent");
            ComponentName component =
                    wallpaper.mInfo.getComponent();
            // The fallback ignores the destination and sets the component with no flags.
            wallpaperManager.setWallpaperComponent(component);
        }
    }

    /**
     * Sets the live wallpaper on the destination (0 home screen, 1 lock screen, 2 both), stores
     * its metadata for each screen it is set on, and tells the callback how it went. The asset,
     * scale, crop and colours apply to static wallpapers; a live wallpaper draws itself.
     */
    public void setCurrentWallpaper(Activity containerActivity, LiveWallpaperInfo wallpaper,
            Asset wallpaperAsset, int destination, float wallpaperScale, Rect cropRect,
            WallpaperColors wallpaperColors, WallpaperPersister.SetWallpaperCallback callback) {
        WallpaperManager wallpaperManager = mWallpaperPersister.mWallpaperManager;
        try {
            setWallpaperComponent(wallpaperManager, wallpaper, destination);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        if (destination != 1) {
            mPreferences.setHomeLiveWallpaperMetadata(liveMetadata(containerActivity, wallpaper,
                    wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)));
        }
        if (destination != 0) {
            mPreferences.setLockLiveWallpaperMetadata(liveMetadata(containerActivity, wallpaper,
                    wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK)));
        }
        callback.onSuccess(wallpaper, destination);
    }

    private static LiveWallpaperPrefMetadata liveMetadata(Activity activity,
            LiveWallpaperInfo wallpaper, int managerId) {
        return new LiveWallpaperPrefMetadata(wallpaper.getAttributions(activity),
                wallpaper.getCollectionId(activity), wallpaper.mInfo.getServiceName(),
                wallpaper.getEffectNames(), managerId);
    }
}
