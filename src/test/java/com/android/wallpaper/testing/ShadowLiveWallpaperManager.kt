/*
 * Keeps a live WallpaperInfo per screen flag in a static map shared by every instance, so live
 * wallpapers for the home and lock screens are tracked apart. setWallpaperComponentWithFlags
 * resolves the component through the package manager and stores one info under each flag in which.
 * setBitmap removes the entries for its flags before the base shadow stores the image. resetLive
 * clears the map together with the base shadow between tests.
 */
package com.android.wallpaper.testing

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowWallpaperManager

/**
 * The host's WallpaperManager with the live wallpaper of each screen: Robolectric's keeps one live
 * wallpaper for all screens. A static image set on a screen replaces its live wallpaper.
 */
@Implements(WallpaperManager::class)
class ShadowLiveWallpaperManager : ShadowWallpaperManager() {

    /**
     * Returns false and changes nothing when no service answers SERVICE_INTERFACE for the
     * component. For example, which = FLAG_SYSTEM or FLAG_LOCK stores a separate WallpaperInfo
     * under each of the two flags.
     */
    @Implementation
    fun setWallpaperComponentWithFlags(name: ComponentName, which: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val service =
            app.packageManager
                .queryIntentServices(
                    Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name),
                    PackageManager.GET_META_DATA,
                )
                .singleOrNull() ?: return false
        screens(which).forEach { live[it] = WallpaperInfo(app, service) }
        return true
    }

    /**
     * The lookup uses the exact key, so a which that combines both flags finds nothing.
     */
    @Implementation
    fun getWallpaperInfo(which: Int): WallpaperInfo? = live[which]

    @Implementation
    override fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        screens(which).forEach { live.remove(it) }
        return super.setBitmap(bitmap, visibleCropHint, allowBackup, which)
    }

    /**
     * Splits which into its screen flags. A value with neither bit set gives an empty list, and
     * the callers then leave the map unchanged.
     */
    private fun screens(which: Int) =
        listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).filter { which and it != 0 }

    companion object {
        private val live = mutableMapOf<Int, WallpaperInfo>()

        @Resetter
        @JvmStatic
        fun resetLive() {
            live.clear()
            ShadowWallpaperManager.reset()
        }
    }
}
