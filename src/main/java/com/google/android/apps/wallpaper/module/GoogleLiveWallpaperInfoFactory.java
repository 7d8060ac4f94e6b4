/*
 * Chooses the model for a live wallpaper. Components listed in creativeComponents become a
 * CreativeWallpaperInfo marked as current, and every other component becomes a
 * GoogleLiveWallpaperInfo.
 */
package com.google.android.apps.wallpaper.module;

import android.app.WallpaperInfo;

import com.android.wallpaper.model.CreativeWallpaperInfo;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.google.android.apps.wallpaper.model.GoogleLiveWallpaperInfo;

import java.util.Set;

public final class GoogleLiveWallpaperInfoFactory {
  /**
   * Components treated as creative wallpapers. It must be assigned before getLiveWallpaperInfo
   * runs, because the constructor leaves it null.
   */
  public Set creativeComponents;

  public GoogleLiveWallpaperInfoFactory() {
  }

  public final LiveWallpaperInfo getLiveWallpaperInfo(WallpaperInfo wallpaperInfo) {
    LiveWallpaperInfo wallpaper;
    if (creativeComponents.contains(wallpaperInfo.getComponent())) {
      CreativeWallpaperInfo creativeWallpaper = new CreativeWallpaperInfo(wallpaperInfo, wallpaperInfo.getPackageName());
      wallpaper = creativeWallpaper;
      // Only the creative branch sets the current flag here; the GoogleLiveWallpaperInfo
      // constructor passes true to its parent itself.
      creativeWallpaper.mIsCurrent = true;
    } else {
      wallpaper = new GoogleLiveWallpaperInfo(wallpaperInfo);
    }
    return wallpaper;
  }
}
