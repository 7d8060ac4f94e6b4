/*
 * Records a newly set wallpaper in the recents data and rolls back on failure. invoke stores the
 * id under the home or lock key, saves a thumbnail, notifies listeners and then saves the
 * full-size bitmap, all through the shared preferences object. If any step throws, the recents
 * list captured before the change is saved back for the same screen.
 */
package com.google.android.apps.wallpaper.module

import android.graphics.Bitmap
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination

internal class StoreLastWallpaperBlock(
    private val screen: String,
    private val preferences: DefaultGoogleWallpaperPreferences,
    private val wallpaperId: String,
    private val croppedWallpaperBitmap: Bitmap?,
    private val wallpaper: LiveWallpaperInfo?,
    private val destination: WallpaperDestination,
    private val oldRecents: List<RecentWallpaperEntry>,
) {
    suspend operator fun invoke() {
        try {
            // Any screen value other than these two sets neither key, but the thumbnail and bitmap
            // are still saved.
            when (screen) {
                "home_screen" ->
                    preferences.setHomeWallpaperRecentsKey(wallpaperId)
                "lock_screen" ->
                    preferences.setLockWallpaperRecentsKey(wallpaperId)
            }

            val recentWallpapers = preferences.recentWallpapers
            val context = preferences.context
            // Null when no live wallpaper is given, so saveThumbnail receives only the cropped
            // bitmap, which may itself be null.
            val thumbAsset: Asset? = wallpaper?.getThumbAsset(context)

            // Saves the thumbnail on the manager's background dispatcher.
            recentWallpapers.saveThumbnail(
                context,
                wallpaperId,
                bitmap = croppedWallpaperBitmap,
                asset = thumbAsset,
                destination = destination,
            )
            // Runs after the thumbnail save returns, so listeners are told before the full-size
            // bitmap is written.
            preferences.notifyRecentsChange()

            // Save the full-res bitmap of the most recently set wallpaper.
            if (croppedWallpaperBitmap != null) {
                recentWallpapers.saveFullBitmap(
                    context,
                    wallpaperId,
                    croppedWallpaperBitmap,
                )
            }
        } catch (e: Exception) {
            // If anything goes wrong, restore the previous recents list.
            Log.w("DefaultGoogleWallpaperPreferences", "Exception saving latest wallpaper, reverting list", e)
            preferences.saveRecents(oldRecents, screen)
            // Cancellation is rethrown after the rollback so the coroutine still cancels; any
            // other exception is only logged, and the caller never sees it.
            if (e is CancellationException) throw e
        }
    }
}
