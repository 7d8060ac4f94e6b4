/*
 * Applies static or live wallpapers to the home screen, the lock screen or both through
 * WallpaperManager on the IO dispatcher. It then replaces the stored metadata of each screen it
 * set and logs the change on the background scope. getWallpaperId reads back which wallpaper a
 * screen has: a live wallpaper's service name from the platform, otherwise the remote id kept in
 * preferences. toFlags turns a destination into the WallpaperManager flag bits that both setters
 * pass.
 */
package com.android.wallpaper.picker.customization.data.content

import android.app.WallpaperManager
import android.app.wallpaper.setBitmapWithDescription
import android.content.Context
import android.graphics.Bitmap
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.LiveWallpaperPrefMetadata
import com.android.wallpaper.model.StaticWallpaperPrefMetadata
import com.android.wallpaper.module.DefaultWallpaperPersister
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sets wallpapers through the WallpaperManager and records in the preferences what was set. */
class WallpaperClientImpl(
    private val context: Context,
    private val wallpaperManager: WallpaperManager,
    private val wallpaperPreferences: DefaultGoogleWallpaperPreferences,
    private val wallpaperModelFactory: GoogleWallpaperModelFactory,
    private val logger: ThemesUserEventLogger,
    private val backgroundScope: CoroutineScope,
) {
    /** Sets [bitmap], the image of [wallpaper], on the screens of [destination]. */
    suspend fun setStaticWallpaper(
        destination: WallpaperDestination,
        wallpaper: StaticWallpaperModel,
        bitmap: Bitmap,
    ) =
        withContext(Dispatchers.IO) {
            val common = wallpaper.commonWallpaperData
            // The description carries what the recents read back from the platform.
            val description =
                DefaultWallpaperPersister.describe(
                    common.attributions,
                    common.exploreActionUrl,
                    common.id.collectionId,
                )
            // managerId is the id WallpaperManager returns for the new image. It is stored in the
            // metadata beside the bitmap's generation id.
            val managerId =
                wallpaperManager.setBitmapWithDescription(
                    bitmap,
                    description,
                    null,
                    /* allowBackup= */ true,
                    destination.toFlags(),
                )
            // For BOTH, this one metadata object is written for home and lock alike, with the same
            // manager id.
            val metadata =
                StaticWallpaperPrefMetadata(
                    common.attributions,
                    common.exploreActionUrl,
                    common.id.collectionId,
                    bitmap.generationId.toLong(),
                    null,
                    managerId,
                    common.id.uniqueId,
                )
            // Each test excludes the other screen: HOME and BOTH update home, while LOCK and BOTH
            // update lock. Old metadata is cleared before the new metadata is written.
            if (destination != WallpaperDestination.LOCK) {
                wallpaperPreferences.clearHomeWallpaperMetadata()
                wallpaperPreferences.setHomeStaticImageWallpaperMetadata(metadata)
            }
            if (destination != WallpaperDestination.HOME) {
                wallpaperPreferences.clearLockWallpaperMetadata()
                wallpaperPreferences.setLockStaticImageWallpaperMetadata(metadata)
            }
            // The log is launched on the background scope, so this suspend call returns without
            // waiting for it.
            logApplied(TYPE_STATIC, common.id.collectionId, common.id.uniqueId, null)
        }

    /** Sets the live [wallpaper] on the screens of [destination]. */
    suspend fun setLiveWallpaper(destination: WallpaperDestination, wallpaper: LiveWallpaperModel) =
        withContext(Dispatchers.IO) {
            val info = wallpaper.liveWallpaperData.systemWallpaperInfo
            // The component is set first, so the wallpaper ids that metadata reads afterwards
            // belong to the newly set live wallpaper.
            wallpaperManager.setWallpaperComponentWithFlags(info.component, destination.toFlags())
            val common = wallpaper.commonWallpaperData
            val effectNames = wallpaper.liveWallpaperData.effectNames
            // This is a function rather than one value because each screen's id is read
            // separately: FLAG_SYSTEM for home and FLAG_LOCK for lock.
            fun metadata(which: Int) =
                LiveWallpaperPrefMetadata(
                    common.attributions,
                    common.id.collectionId,
                    info.serviceName,
                    effectNames,
                    wallpaperManager.getWallpaperId(which),
                )
            // Same screen selection and clear-then-write order as for static wallpapers.
            if (destination != WallpaperDestination.LOCK) {
                wallpaperPreferences.clearHomeWallpaperMetadata()
                wallpaperPreferences.setHomeLiveWallpaperMetadata(
                    metadata(WallpaperManager.FLAG_SYSTEM)
                )
            }
            if (destination != WallpaperDestination.HOME) {
                wallpaperPreferences.clearLockWallpaperMetadata()
                wallpaperPreferences.setLockLiveWallpaperMetadata(
                    metadata(WallpaperManager.FLAG_LOCK)
                )
            }
            // Live wallpapers log their effect names; static ones log null instead.
            logApplied(TYPE_LIVE, common.id.collectionId, common.id.uniqueId, effectNames)
        }

    /**
     * The id of the wallpaper on the screen of [destination]: a live wallpaper's service name, or
     * the id the picker stored when it set a static one.
     */
    fun getWallpaperId(destination: WallpaperDestination): String? {
        // Both screens are answered for by the home screen.
        val which =
            if (destination == WallpaperDestination.LOCK) WallpaperManager.FLAG_LOCK
            else WallpaperManager.FLAG_SYSTEM
        // Example: for LOCK with a live lock wallpaper, its service name is returned. With a
        // static lock wallpaper, the id under lock_wallpaper_remote_id in the no-backup
        // preferences is returned, or null if none was stored.
        return wallpaperManager.getWallpaperInfo(which)?.serviceName
            ?: if (which == WallpaperManager.FLAG_LOCK) {
                wallpaperPreferences.noBackupPrefs.getString("lock_wallpaper_remote_id", null)
            } else {
                // HOME and BOTH fall back to the stored home remote id.
                wallpaperPreferences.getHomeWallpaperRemoteId()
            }
    }

    // The category is not known here, so it is logged as unspecified (0).
    private fun logApplied(type: Int, collectionId: String, wallpaperId: String, effectNames: String?) {
        backgroundScope.launch {
            // The first argument is the category, and the second is TYPE_STATIC or TYPE_LIVE.
            logger.logWallpaperApplied(0, type, collectionId, wallpaperId, effectNames)
        }
    }

    /**
     * Codes that name the kind of wallpaper applied in the log.
     */
    private companion object {
        const val TYPE_STATIC = 1
        const val TYPE_LIVE = 2
    }
}

/** The WallpaperManager flags of the screens of this destination. */
fun WallpaperDestination.toFlags(): Int =
    when (this) {
        WallpaperDestination.HOME -> WallpaperManager.FLAG_SYSTEM
        WallpaperDestination.LOCK -> WallpaperManager.FLAG_LOCK
        // BOTH combines the two bits, so one set call covers both screens: 1 or 2 gives 3.
        WallpaperDestination.BOTH -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
    }
