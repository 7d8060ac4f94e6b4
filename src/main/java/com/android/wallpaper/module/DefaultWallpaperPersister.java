package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.android.wallpaper.model.StaticWallpaperPrefMetadata;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.DisplayUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Sets wallpapers through the WallpaperManager and stores their metadata in the preferences. */
public class DefaultWallpaperPersister implements WallpaperPersister {
    private static final String TAG = "WallpaperPersister";
    private static final String ROTATING_WALLPAPER_FILE_NAME = "rotating_wallpaper.jpg";

    public Context mAppContext;
    public WallpaperManager mWallpaperManager;
    public WallpaperPreferences mWallpaperPreferences;
    public DisplayUtils mDisplayUtils;
    public DefaultCurrentWallpaperInfoFactory mCurrentWallpaperInfoFactory;
    /** The wallpaper the user is previewing. */
    public WallpaperInfo mWallpaperInfoInPreview;

    /** Maps a destination (0 home screen, 1 lock screen, 2 both) to WallpaperManager flags. */
    public static int destinationToFlags(int destination) {
        switch (destination) {
            case 0:
                return WallpaperManager.FLAG_SYSTEM;
            case 1:
                return WallpaperManager.FLAG_LOCK;
            case 2:
                return WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            default:
                throw new AssertionError("Unknown @Destination");
        }
    }

    /**
     * Also keeps the bitmap in device protected storage, from where RotationWallpaperUpdateReceiver
     * sets it again after a boot or an update of the app.
     */
    @Override
    public int cropAndSetWallpaperBitmapInRotationStatic(Bitmap wallpaperBitmap,
            List<String> attributions, String actionUrl, String collectionId, int whichWallpaper) {
        Context storage = mAppContext.createDeviceProtectedStorageContext();
        try (OutputStream out =
                storage.openFileOutput(ROTATING_WALLPAPER_FILE_NAME, Context.MODE_PRIVATE)) {
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return mWallpaperManager.setBitmap(wallpaperBitmap, cropToWallpaperDisplay(
                    wallpaperBitmap), /* allowBackup= */ true, whichWallpaper);
        } catch (IOException e) {
            Log.e(TAG, "Unable to set the rotating wallpaper", e);
            return 0;
        }
    }

    /** The largest centred part of the bitmap with the wallpaper display's aspect ratio. */
    private Rect cropToWallpaperDisplay(Bitmap bitmap) {
        Point display = DisplayUtils.getRealSize(mDisplayUtils.getWallpaperDisplay());
        float scale = Math.min((float) bitmap.getWidth() / display.x,
                (float) bitmap.getHeight() / display.y);
        int width = Math.round(display.x * scale);
        int height = Math.round(display.y * scale);
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    public void saveStaticWallpaperMetadata(int wallpaperId, int destination, String actionUrl,
            String collectionId, String remoteId, List<String> attributions) {
        StaticWallpaperPrefMetadata metadata = new StaticWallpaperPrefMetadata(attributions,
                actionUrl, collectionId, /* hashCode= */ 0L, /* imageUri= */ null, wallpaperId,
                remoteId);
        if (destination != 1) {
            mWallpaperPreferences.setHomeStaticImageWallpaperMetadata(metadata);
        }
        if (destination != 0) {
            mWallpaperPreferences.setLockStaticImageWallpaperMetadata(metadata);
        }
    }
}
