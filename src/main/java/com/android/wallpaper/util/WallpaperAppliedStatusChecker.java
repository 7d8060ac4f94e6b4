/*
 * Decides whether a wallpaper model is currently shown on the home screen, the lock screen or
 * both, using WallpaperManager and saved preferences. Live wallpapers are matched by the service
 * name in each screen's WallpaperInfo, and creative ones must also be flagged current. Other
 * wallpapers compare the model's unique id with each screen's service name, or, when there is
 * none, with the remote id saved in preferences. The factory sets the fields before isApplied is
 * called.
 */
package com.android.wallpaper.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.text.TextUtils;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.data.CreativeWallpaperData;
import com.android.wallpaper.picker.data.Destination;
import com.android.wallpaper.picker.data.WallpaperModel;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

public final class WallpaperAppliedStatusChecker {
    public Flags baseFlags;
    /**
     * Set by the factory from the application context; each call queries it afresh, so the result
     * reflects the current wallpapers.
     */
    public WallpaperManager wallpaperManager;
    public DefaultGoogleWallpaperPreferences wallpaperPreferences;

    /**
     * Returns whether the wallpaper is applied to the home screen, the lock screen or both.
     *
     * <p>If the model is a live wallpaper, determine whether the wallpaper is applied by comparing
     * the service name of the current {@link WallpaperInfo}, as well as the creative wallpaper
     * state isCurrent. Otherwise, check if the wallpaper is applied by comparing the remote IDs.
     */
    public final boolean isApplied(WallpaperModel wallpaperModel) {
        DefaultGoogleWallpaperPreferences wallpaperPreferences;
        wallpaperPreferences = this.wallpaperPreferences;
        Destination destination;
        if (wallpaperModel instanceof WallpaperModel.LiveWallpaperModel) {
            WallpaperInfo systemWallpaperInfo =
                    wallpaperManager.getWallpaperInfo(WallpaperManager.FLAG_SYSTEM);
            WallpaperInfo lockWallpaperInfo =
                    wallpaperManager.getWallpaperInfo(WallpaperManager.FLAG_LOCK);
            // The target is the model's service name; a model without liveWallpaperData or
            // systemWallpaperInfo throws here.
            String targetComponentName =
                    ((WallpaperModel.LiveWallpaperModel) wallpaperModel)
                            .liveWallpaperData
                            .systemWallpaperInfo
                            .getServiceName();

            // A null info, as with a static wallpaper on that screen, counts as not applied; the
            // null check runs first, so TextUtils.equals never compares a missing info.
            boolean systemLiveWallpaperApplied =
                    systemWallpaperInfo != null
                            && TextUtils.equals(
                                    systemWallpaperInfo.getServiceName(), targetComponentName);
            boolean lockLiveWallpaperApplied =
                    lockWallpaperInfo != null
                            && TextUtils.equals(
                                    lockWallpaperInfo.getServiceName(), targetComponentName);

            CreativeWallpaperData creativeWallpaperData =
                    ((WallpaperModel.LiveWallpaperModel) wallpaperModel).creativeWallpaperData;
            boolean isCreativeCurrent =
                    creativeWallpaperData != null ? creativeWallpaperData.isCurrent : false;
            boolean isCreativeWallpaper = creativeWallpaperData != null;
            // A creative wallpaper must also be current. For example, if the home service name
            // matches but isCurrent is false, systemLiveWallpaperApplied becomes false.
            if (isCreativeWallpaper) {
                systemLiveWallpaperApplied =
                        systemLiveWallpaperApplied && isCreativeCurrent;
                lockLiveWallpaperApplied = lockLiveWallpaperApplied && isCreativeCurrent;
            }

            // Folds the two booleans into one of four destinations; only NOT_APPLIED changes the
            // final result.
            destination =
                    systemLiveWallpaperApplied
                            ? (lockLiveWallpaperApplied
                                    ? Destination.APPLIED_TO_SYSTEM_LOCK
                                    : Destination.APPLIED_TO_SYSTEM)
                            : (lockLiveWallpaperApplied
                                    ? Destination.APPLIED_TO_LOCK
                                    : Destination.NOT_APPLIED);
        } else {
            String systemRemoteId = null;
            String lockRemoteId = null;
            WallpaperInfo systemWallpaperInfo =
                    wallpaperManager.getWallpaperInfo(WallpaperManager.FLAG_SYSTEM);
            if (systemWallpaperInfo != null) {
                systemRemoteId = systemWallpaperInfo.getServiceName();
            }
            // Falls back to the saved home remote id when there is no live info or its service
            // name is null.
            if (systemRemoteId == null) {
                // Get the local remote ID
                systemRemoteId = wallpaperPreferences.getHomeWallpaperRemoteId();
            }
            // A negative lock id is treated as no lock wallpaper, so lockRemoteId stays null and
            // the lock screen cannot match.
            boolean hasLockWallpaper = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK) >= 0;
            if (hasLockWallpaper) {
                WallpaperInfo lockWallpaperInfo =
                        wallpaperManager.getWallpaperInfo(WallpaperManager.FLAG_LOCK);
                if (lockWallpaperInfo != null) {
                    lockRemoteId = lockWallpaperInfo.getServiceName();
                }
                if (lockRemoteId == null) {
                    // Get the local remote ID
                    lockRemoteId =
                            wallpaperPreferences.noBackupPrefs.getString(
                                    "lock_wallpaper_remote_id", null);
                }
            }
            // Only a non-null saved id is compared with equals, so a null id on a screen means no
            // match there.
            String compareRemoteId = wallpaperModel.getCommonWallpaperData().id.uniqueId;
            boolean systemApplied =
                    systemRemoteId != null && systemRemoteId.equals(compareRemoteId);
            boolean lockApplied = lockRemoteId != null && lockRemoteId.equals(compareRemoteId);
            destination =
                    systemApplied
                            ? (lockApplied
                                    ? Destination.APPLIED_TO_SYSTEM_LOCK
                                    : Destination.APPLIED_TO_SYSTEM)
                            : (lockApplied ? Destination.APPLIED_TO_LOCK : Destination.NOT_APPLIED);
        }
        // Any of the three applied destinations gives true. For example, home matches and lock
        // does not: APPLIED_TO_SYSTEM, so true.
        return destination != Destination.NOT_APPLIED;
    }
}
