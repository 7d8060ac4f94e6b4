package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.util.Log;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.model.LiveWallpaperInfo;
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
}
