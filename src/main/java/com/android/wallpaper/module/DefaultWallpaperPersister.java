package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.app.wallpaper.WallpaperManagerInstancesKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.android.wallpaper.model.StaticWallpaperPrefMetadata;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.DisplayUtils;
import com.google.android.apps.wallpaper.module.RecentWallpaperEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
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
     * Sets the bitmap with the description the recents read back. Until it is set, the bitmap is
     * kept in device protected storage, from where RotationWallpaperUpdateReceiver sets it after a
     * boot or an update of the app; it stays there only when the set failed.
     */
    @Override
    public int cropAndSetWallpaperBitmapInRotationStatic(Bitmap wallpaperBitmap,
            List<String> attributions, String actionUrl, String collectionId, int whichWallpaper) {
        Context storage = mAppContext.createDeviceProtectedStorageContext();
        try (OutputStream out =
                storage.openFileOutput(ROTATING_WALLPAPER_FILE_NAME, Context.MODE_PRIVATE)) {
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Unable to keep the rotating wallpaper", e);
        }
        try {
            int wallpaperId = WallpaperManagerInstancesKt.setBitmapWithDescription(
                    mWallpaperManager, wallpaperBitmap,
                    describe(attributions, actionUrl, collectionId),
                    cropToWallpaperDisplay(wallpaperBitmap), /* allowBackup= */ true,
                    whichWallpaper);
            if (wallpaperId != 0) {
                storage.deleteFile(ROTATING_WALLPAPER_FILE_NAME);
            }
            return wallpaperId;
        } catch (IOException e) {
            Log.e(TAG, "Unable to set the rotating wallpaper", e);
            return 0;
        }
    }

    /**
     * The description the platform keeps with a static wallpaper, as the recents read it back:
     * the first attribution as its title, the others, the action URL and the collection. It has no
     * id: the platform names it by the wallpaper's id.
     */
    public static WallpaperDescription describe(
            List<String> attributions, String actionUrl, String collectionId) {
        List<String> texts = new ArrayList<>();
        if (attributions != null) {
            for (String text : attributions) {
                if (text != null) texts.add(text);
            }
        }
        return new RecentWallpaperEntry(/* id= */ "", /* uniqueId= */ null, collectionId,
                texts.isEmpty() ? null : texts, actionUrl, /* componentName= */ null,
                /* placeHolderColor= */ null, /* effects= */ null, /* cropHints= */ null,
                /* description= */ null)
                .toDescription().toBuilder().setId(null).build();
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
            mWallpaperPreferences.clearHomeWallpaperMetadata();
            mWallpaperPreferences.setHomeStaticImageWallpaperMetadata(metadata);
        }
        if (destination != 0) {
            mWallpaperPreferences.clearLockWallpaperMetadata();
            mWallpaperPreferences.setLockStaticImageWallpaperMetadata(metadata);
        }
    }
}
