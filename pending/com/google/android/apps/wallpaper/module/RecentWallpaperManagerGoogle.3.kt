package com.google.android.apps.wallpaper.module

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.util.Log
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.CreativeWallpaperInfo
import com.android.wallpaper.model.CurrentWallpaperInfo
import com.android.wallpaper.model.DownloadableLiveWallpaperInfo
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.SystemStaticWallpaperInfo
import com.android.wallpaper.model.WallpaperInfo
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import java.io.File
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RecentWallpaperManagerGoogle(val bgDispatcher: CoroutineDispatcher) {

    /**
     * Creates a entry for a recent wallpaper, save the thumbnail of the wallpaper into internal
     * data. If this wallpaper is static, also save the full bitmap in case users want to repreview.
     */
    suspend fun formatAndStoreAssets(
        wallpaper: WallpaperModel,
        context: Context,
        wallpaperDestination: WallpaperDestination,
    ): RecentWallpaperEntry? {
        when (wallpaper) {
            is LiveWallpaperModel -> {
                val recentWallpaperEntry =
                    recentFromLiveWallpaperModel(wallpaper, context, bgDispatcher)

                // The thumbnail is written only once an entry exists. A null entry falls through
                // to return null with nothing saved.
                if (recentWallpaperEntry != null) {
                    saveThumbnail(
                        context,
                        wallpaper.commonWallpaperData.id.uniqueId,
                        asset = wallpaper.commonWallpaperData.thumbAsset,
                        destination = wallpaperDestination,
                    )
                    return recentWallpaperEntry
                }
            }
            is StaticWallpaperModel -> {
                // Only IOException is caught here. Any other exception propagates to the caller,
                // unlike the legacy path, which catches every Exception.
                try {
                    saveThumbnail(
                        context,
                        wallpaper.commonWallpaperData.id.uniqueId,
                        asset = wallpaper.commonWallpaperData.thumbAsset,
                        destination = wallpaperDestination,
                    )

                    val thumbAsset = wallpaper.commonWallpaperData.thumbAsset
                    // Bridges the callback-based decode into this coroutine. A null result skips
                    // the full-bitmap save, but the entry is still returned.
                    suspendCoroutine { continuation ->
                            thumbAsset.decodeRawDimensions(
                                decodeThumbCallback(continuation, thumbAsset)
                            )
                        }
                        ?.let {
                            saveFullBitmap(
                                context,
                                wallpaper.commonWallpaperData.id.uniqueId,
                                it,
                            )
                        }

                    // The entry is built only after both saves. An IOException from saving
                    // therefore yields null instead of an entry.
                    return recentFromStaticWallpaperModel(wallpaper, bgDispatcher)
                } catch (exception: IOException) {
                    Log.e(TAG, "error in formatAndStoreAssets", exception)
                }
            }
        }
        // Reached when a live entry could not be built or an IOException occurred while storing
        // static assets.
        return null
    }

    /**
     * Creates a entry for a recent wallpaper, save the thumbnail of the wallpaper into internal
     * data. If this wallpaper is static, also save the full bitmap in case users want to repreview.
     */
    suspend fun formatAndStoreAssetsLegacy(
        wallpaperInfo: WallpaperInfo,
        context: Context,
        wallpaperDestination: WallpaperDestination,
    ): RecentWallpaperEntry? {
        Log.d(TAG, "formatAndStoreAssets")
        try {
            // Only system or updated-system live wallpapers are recorded, and creative and
            // downloadable ones are excluded here. Those excluded ones fall through to the next
            // check and end up returning null.
            if (
                wallpaperInfo is LiveWallpaperInfo &&
                    wallpaperInfo !is CreativeWallpaperInfo &&
                    wallpaperInfo !is DownloadableLiveWallpaperInfo &&
                    (wallpaperInfo.info.serviceInfo.applicationInfo.flags and
                        (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) !=
                        0
            ) {
                val recentWallpaperEntry =
                    wallpaperInfo.recentFromLiveWallpaper(context, bgDispatcher)

                if (recentWallpaperEntry != null) {
                    saveThumbnail(
                        context,
                        wallpaperInfo.wallpaperId,
                        asset = wallpaperInfo.getThumbAsset(context),
                        destination = wallpaperDestination,
                    )
                    return recentWallpaperEntry
                }
            } else if (
                wallpaperInfo !is SystemStaticWallpaperInfo &&
                    wallpaperInfo !is ImageWallpaperInfo &&
                    wallpaperInfo !is CurrentWallpaperInfo
            ) {
                return null
            } else {
                Log.d(TAG, "formatAndStoreAssets -> saving thumbnail for static")
                saveThumbnail(
                    context,
                    wallpaperInfo.wallpaperId,
                    asset = wallpaperInfo.getThumbAsset(context),
                    destination = wallpaperDestination,
                )

                // Save full bitmap.
                if (wallpaperInfo is SystemStaticWallpaperInfo) {
                    Log.d(TAG, "formatAndStoreAssets -> copying full bitmap for static")
                    // System static wallpapers copy their asset file directly into filesDir under
                    // the full-bitmap name instead of decoding and re-encoding a Bitmap.
                    wallpaperInfo
                        .getAsset(context)
                        .copy(
                            File(
                                context.filesDir,
                                getWallpaperFullBitmapFileName(wallpaperInfo.wallpaperId),
                            )
                        )
                } else {
                    Log.d(TAG, "formatAndStoreAssets -> fetching full bitmap for static")
                    // Same callback bridge as the thumbnail path. If no bitmap comes back, no full
                    // bitmap is stored, yet the entry below is still built.
                    suspendCoroutine<Bitmap?> { continuation ->
                            val asset = wallpaperInfo.getAsset(context)
                            asset.decodeRawDimensions(decodeFullBitmapCallback(continuation, asset))
                        }
                        ?.let {
                            Log.d(TAG, "formatAndStoreAssets -> saving full bitmap for static")
                            saveFullBitmap(context, wallpaperInfo.wallpaperId, it)
                        }
                }

                return wallpaperInfo.recentFromImageWallpaperInfo(context, bgDispatcher)
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "error in formatAndStoreAssets", e)
        }
        return null
    }

    /**
     * Runs on bgDispatcher so file I/O stays off the caller's thread. Both bitmap and asset
     * default to null, so callers pass whichever source they have.
     */
    suspend fun saveThumbnail(
        context: Context,
        wallpaperId: String,
        bitmap: Bitmap? = null,
        asset: Asset? = null,
        destination: WallpaperDestination,
    ): Boolean =
        withContext(bgDispatcher) {
            saveThumbnailInternal(context, wallpaperId, destination, bitmap, asset)
        }

    /**
     * Also moved onto bgDispatcher, since writing a full-size bitmap is heavier than writing a
     * thumbnail.
     */
    private suspend fun saveFullBitmap(
        context: Context,
        wallpaperId: String,
        bitmap: Bitmap,
    ): Boolean =
        withContext(bgDispatcher) {
            saveFullBitmapInternal(context, wallpaperId, bitmap)
        }

    companion object {
        private const val TAG = "RecentWallpaperManagerGoogle"
    }
}
