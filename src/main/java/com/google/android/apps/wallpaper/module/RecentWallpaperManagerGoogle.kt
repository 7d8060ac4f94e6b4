/*
 * Records wallpapers into a recents history. It builds RecentWallpaperEntry values from either
 * WallpaperModel or legacy WallpaperInfo objects, and it writes PNG thumbnails into the app's
 * private files directory, one per home or lock destination. Static wallpapers also get a
 * full-size bitmap file. Entry builders resolve live wallpaper services through the package
 * manager, and they take a placeholder color from a small decode of the thumbnail. The same
 * "wp-thumb-" and "wp-full-" naming scheme is used both to write files and, in cleanUpRecents, to
 * delete the files of dropped entries. Callback-based Asset decoding is bridged into coroutines
 * with suspendCoroutine.
 */
package com.google.android.apps.wallpaper.module

import android.app.WallpaperColors
import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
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
import com.android.wallpaper.util.SizeCalculator
import com.android.wallpaper.util.WallpaperCropUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * bgDispatcher is the context for every thumbnail and full-bitmap write. The formatAndStoreAssets
 * methods also pass it to the entry builders, which run the placeholder color extraction on it.
 */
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
        // Only these two model subtypes are handled. Any other WallpaperModel skips both branches,
        // and the method returns null without writing files.
        when (wallpaper) {
            is LiveWallpaperModel -> {
                // This is null when the live wallpaper's service no longer resolves. In that case
                // no thumbnail is written.
                val recentWallpaperEntry =
                    recentFromLiveWallpaperModel(wallpaper, context, bgDispatcher)

                // The thumbnail is written only once an entry exists. A null entry, or a thumbnail
                // that fails to save, falls through to return null.
                if (recentWallpaperEntry != null) {
                    try {
                        // This writes one thumbnail per screen named by the destination, decoded
                        // from the thumb asset. A thumbnail that can't be decoded throws, so the
                        // entry built above is discarded and null is returned.
                        saveThumbnail(
                            context,
                            wallpaper.commonWallpaperData.id.uniqueId,
                            asset = wallpaper.commonWallpaperData.thumbAsset,
                            destination = wallpaperDestination,
                        )
                        return recentWallpaperEntry
                    } catch (exception: Exception) {
                        Log.e(TAG, "error in formatAndStoreAssets", exception)
                    }
                }
            }
            is StaticWallpaperModel -> {
                // Every Exception is caught here, as on the legacy path: a thumbnail that fails to
                // decode throws IllegalStateException.
                try {
                    // Thumbnail files are written first, so a decode failure here aborts before
                    // any full bitmap or entry is produced.
                    saveThumbnail(
                        context,
                        wallpaper.commonWallpaperData.id.uniqueId,
                        asset = wallpaper.commonWallpaperData.thumbAsset,
                        destination = wallpaperDestination,
                    )

                    val thumbAsset = wallpaper.commonWallpaperData.thumbAsset
                    // The full-bitmap file is filled from the thumbnail asset, decoded through
                    // ThumbnailReceiver in mode 0. A null result skips the full-bitmap save
                    // without failing, and the entry is still returned.
                    suspendCoroutine { continuation ->
                            thumbAsset.decodeRawDimensions(
                                decodeThumbCallback(continuation, thumbAsset)
                            )
                        }
                        ?.let {
                            // The bitmap is stored as wp-full-<id>.png, the same name
                            // cleanUpRecents deletes for this id.
                            saveFullBitmap(
                                context,
                                wallpaper.commonWallpaperData.id.uniqueId,
                                it,
                            )
                        }

                    // The entry is built only after both saves. An exception from saving therefore
                    // yields null instead of an entry.
                    return recentFromStaticWallpaperModel(wallpaper, bgDispatcher)
                } catch (exception: Exception) {
                    Log.e(TAG, "error in formatAndStoreAssets", exception)
                }
            }
        }
        // Reached when a live entry could not be built or an exception occurred while storing
        // its assets.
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
            // The live branch needs a plain LiveWallpaperInfo from a system or updated-system app.
            // The AND with the combined mask is non-zero if either flag is set. Creative,
            // downloadable and non-system live wallpapers fail this test and go on to the static
            // test below.
            if (
                wallpaperInfo is LiveWallpaperInfo &&
                    wallpaperInfo !is CreativeWallpaperInfo &&
                    wallpaperInfo !is DownloadableLiveWallpaperInfo &&
                    (wallpaperInfo.info.serviceInfo.applicationInfo.flags and
                        (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) !=
                        0
            ) {
                // This is null when the service can't be resolved. Control then leaves the try,
                // and the method returns null with nothing written.
                val recentWallpaperEntry =
                    recentFromLiveWallpaper(wallpaperInfo, context, bgDispatcher)

                if (recentWallpaperEntry != null) {
                    // A live wallpaper's thumbnail comes from getThumbAsset, and no full bitmap is
                    // stored for it.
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
                // Anything that is neither a qualifying live wallpaper nor one of the three static
                // kinds produces no entry and no files.
                return null
            } else {
                Log.d(TAG, "formatAndStoreAssets -> saving thumbnail for static")
                // The thumbnail is saved first, so a failed decode throws before the full bitmap
                // is handled, and control goes to the catch.
                saveThumbnail(
                    context,
                    wallpaperInfo.wallpaperId,
                    asset = wallpaperInfo.getThumbAsset(context),
                    destination = wallpaperDestination,
                )

                // Save full bitmap.
                if (wallpaperInfo is SystemStaticWallpaperInfo) {
                    Log.d(TAG, "formatAndStoreAssets -> copying full bitmap for static")
                    // System static wallpapers skip decoding. Their asset is copied straight into
                    // the wp-full file in filesDir.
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
                    // Other static kinds are decoded through ThumbnailReceiver in mode 1. A null
                    // bitmap leaves no full-bitmap file, but the entry below is still built and
                    // returned.
                    suspendCoroutine<Bitmap?> { continuation ->
                            val asset = wallpaperInfo.getAsset(context)
                            asset.decodeRawDimensions(decodeFullBitmapCallback(continuation, asset))
                        }
                        ?.let {
                            Log.d(TAG, "formatAndStoreAssets -> saving full bitmap for static")
                            saveFullBitmap(context, wallpaperInfo.wallpaperId, it)
                        }
                }

                // The entry is built last, so its placeholder-color decode happens only after both
                // files have been handled.
                return recentFromImageWallpaperInfo(wallpaperInfo, context, bgDispatcher)
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "error in formatAndStoreAssets", e)
        }
        // This is reached for a live entry that couldn't be built, or for any exception in the
        // steps above.
        return null
    }

    /**
     * The default recents: the featured (first) wallpaper of each default category, stored with its
     * assets. Wallpapers that can't be recorded are left out.
     */
    suspend fun findAndFormatDefaultRecentsLegacy(
        defaults: Map<String, Any>,
        context: Context,
    ): List<RecentWallpaperEntry> =
        defaults.values.mapNotNull { wallpapers ->
            (wallpapers as List<*>).firstOrNull()?.let {
                // Each map value is cast to List<*> and its first element to WallpaperInfo. A
                // value of another type throws ClassCastException out of this function, because
                // only formatAndStoreAssetsLegacy's own steps are inside its try. An empty list is
                // skipped. Categories are handled one after another, and each writes both home and
                // lock thumbnails.
                formatAndStoreAssetsLegacy(it as WallpaperInfo, context, WallpaperDestination.BOTH)
            }
        }

    /**
     * Either bitmap or asset supplies the pixels. A non-null bitmap wins and asset is ignored.
     * With both null, nothing is written and false is returned. Otherwise the result is true, but
     * an undecodable asset throws IllegalStateException instead of returning false.
     */
    suspend fun saveThumbnail(
        context: Context,
        recentName: String,
        bitmap: Bitmap? = null,
        asset: Asset? = null,
        destination: WallpaperDestination,
    ): Boolean =
        withContext(bgDispatcher) {
            saveThumbnailInternal(context, recentName, destination, bitmap, asset)
        }

    /**
     * Writes wp-full-<id>.png on bgDispatcher and returns whether the PNG compression reported
     * success.
     */
    suspend fun saveFullBitmap(
        context: Context,
        wallpaperId: String,
        bitmap: Bitmap,
    ): Boolean =
        withContext(bgDispatcher) {
            saveFullBitmapInternal(context, wallpaperId, bitmap)
        }

    private suspend fun saveThumbnailInternal(
        context: Context,
        newWallpaperId: String,
        destination: WallpaperDestination,
        fullSizeBitmap: Bitmap?,
        thumbAsset: Asset?
    ): Boolean =
        withContext(bgDispatcher) {
            // This is the target size of every thumbnail. It is the exact output size on the asset
            // path and the fit bounds on the bitmap path.
            val recentThumbnailSize: Point = SizeCalculator.getSuggestedThumbnailSize(context)
            // Slashes are replaced because openFileOutput rejects names containing a path
            // separator. For example, id "cat/img1" with HOME gives
            // "wp-thumb-cat-img1home_screen.png", matching getWallpaperThumbnailFileName(id,
            // "home_screen").
            val safeId = newWallpaperId.replace("/", "-")
            val destinations =
                when (destination) {
                    // BOTH writes the same image to two files, so each screen has its own
                    // thumbnail name to delete or read.
                    WallpaperDestination.BOTH -> listOf("home_screen", "lock_screen")
                    WallpaperDestination.HOME -> listOf("home_screen")
                    WallpaperDestination.LOCK -> listOf("lock_screen")
                }.map { "wp-thumb-$safeId$it.png" }

            if (fullSizeBitmap == null) {
                if (thumbAsset == null) {
                    // Nothing is written in this case.
                    Log.e(
                        "RecentWallpaperManagerGoogle",
                        "fullSizeBitmap & thumbAsset both null for $newWallpaperId"
                    )
                    return@withContext false
                }

                // Fallback that decodes the thumbnail asset instead of the full-size bitmap.
                val thumbBmp =
                    suspendCoroutine { k ->
                        thumbAsset.decodeRawDimensions { dimensions: Point? ->
                            // An asset with no image (a live wallpaper without a thumbnail) has no
                            // dimensions; it is a thumbnail that fails to decode.
                            if (dimensions == null) {
                                // Resuming with null makes the error() call below throw.
                                k.resume(null)
                                return@decodeRawDimensions
                            }
                            // The asset is decoded at its own raw dimensions and only then scaled
                            // down, so no size hint from the caller is needed.
                            thumbAsset.decodeBitmap(
                                dimensions.x,
                                dimensions.y,
                                { bitmap ->
                                    if (bitmap == null) {
                                        Log.e("RecentWallpaperManagerGoogle", "couldn't decode thumb for $newWallpaperId")
                                        k.resume(null)
                                    } else {
                                        // Both sides are forced to the target size with filtering
                                        // off, so the source's aspect ratio is not preserved on
                                        // this path.
                                        val scaled =
                                            Bitmap.createScaledBitmap(
                                                bitmap,
                                                recentThumbnailSize.x,
                                                recentThumbnailSize.y,
                                                false
                                            )
                                        k.resume(scaled)
                                    }
                                }
                            )
                        }
                    }
                if (thumbBmp == null) {
                    // error() throws IllegalStateException, which propagates out of saveThumbnail
                    // to its caller.
                    error("Couldn't decode thumbnail bitmap for $newWallpaperId")
                }

                // One scaled bitmap is shared by every destination file.
                destinations.forEach { filename ->
                    storeBitmap(context, filename, thumbBmp)
                }
            } else {
                // The rectangle starts as the whole bitmap. fitToSize receives this Rect, and the
                // scaled size is then read back from its width and height.
                var crop =
                    Rect(
                        0,
                        0,
                        fullSizeBitmap.getWidth(),
                        fullSizeBitmap.getHeight()
                    )
                WallpaperCropUtils.fitToSize(
                    crop,
                    recentThumbnailSize.x,
                    recentThumbnailSize.y
                )

                // A fresh, filtered scaled copy is made for each destination file, unlike the
                // asset path, which reuses one bitmap.
                destinations.forEach { filename ->
                    val bitmap =
                        Bitmap.createScaledBitmap(
                            fullSizeBitmap,
                            crop.width(),
                            crop.height(),
                            true
                        )
                    storeBitmap(context, filename, bitmap)
                }
            }
            // true is returned whatever each storeBitmap compression reported.
            true
        }

    /**
     * Unlike saveThumbnailInternal, this passes on the Boolean from the single storeBitmap write.
     */
    private suspend fun saveFullBitmapInternal(
        context: Context,
        wallpaperId: String,
        bitmap: Bitmap,
    ): Boolean = storeBitmap(context, getWallpaperFullBitmapFileName(wallpaperId), bitmap)

    /** Bridges the asset's raw size to a decode of the thumbnail at that size. */
    private fun decodeThumbCallback(continuation: kotlin.coroutines.Continuation<Bitmap?>, asset: Asset) =
        ThumbnailReceiver(0).also {
            // The asset goes into the receiver's field named wallpaperId. The suspendCoroutine
            // callers wait on the continuation handed over here. The argument 0, versus 1 in
            // decodeFullBitmapCallback, is the only difference between the two builders.
            it.wallpaperId = asset
            it.continuation = continuation
        }

    /** Bridges the asset's raw size to a decode of the full bitmap at that size. */
    private fun decodeFullBitmapCallback(continuation: kotlin.coroutines.Continuation<Bitmap?>, asset: Asset) =
        ThumbnailReceiver(1).also {
            it.wallpaperId = asset
            it.continuation = continuation
        }

    /**
     * Any existing file is deleted first, and a failure there is only logged. openFileOutput with
     * mode 0 (MODE_PRIVATE) then creates or truncates the file in the app's private directory. use
     * closes the stream even if compress throws. The result is compress's Boolean.
     */
    private suspend fun storeBitmap(context: Context, filename: String, bitmap: Bitmap) =
        withContext(bgDispatcher) {
            try {
                context.deleteFile(filename)
            } catch (e: Exception) {
                Log.e("RecentWallpaperManagerGoogle", "error in storeBitmap", e)
            }

            context.openFileOutput(filename, 0).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
        }

    companion object {
        private const val TAG = "RecentWallpaperManagerGoogle"


        /**
         * Returns null when no entry changed; otherwise it returns a new list. In that list, each
         * entry whose componentName has a description in the map, and whose own description or
         * description id is null, is replaced by a copy carrying that description. map runs
         * eagerly, so changed is final before takeIf reads it.
         */
        fun updateRecentsForContentHanding(
            descriptions: Map<ComponentName, WallpaperDescription>,
            recents: List<RecentWallpaperEntry>
        ): MutableList<RecentWallpaperEntry>? {
            var changed = false
            return recents.map { recent ->

                val name = recent.componentName
                if (name == null || name !in descriptions) {
                    return@map recent
                }

                val description = recent.description
                if (description?.id == null) {
                    changed = true
                    recent.copy(description = descriptions[name])
                } else {
                    return@map recent
                }
            }.takeIf {
                changed
            }?.toMutableList()
        }

        fun cleanUpRecents(
            context: Context, list: List<RecentWallpaperEntry>
        ): List<RecentWallpaperEntry> {
            // Find malformed wallpapers: live wallpapers whose service can no longer be resolved
            val malformedWallpapers = list.filter { recent: RecentWallpaperEntry ->
                val componentName = recent.componentName
                if (componentName != null) {
                    val packageName = componentName.packageName
                    val className = componentName.className
                    // The static placeholder component is never looked up in the package manager,
                    // so entries using it are never treated as malformed.
                    if (packageName == "StaticWallpaperPackage" && className == "StaticWallpaperClass") {
                        return@filter false
                    }

                    // An entry is malformed when no installed service answers the wallpaper
                    // service action at that package and class.
                    return@filter context.packageManager.resolveService(
                        Intent("android.service.wallpaper.WallpaperService").setClassName(
                            packageName, className
                        ), /* resolveFlags= */0
                    ) == null
                } else {
                    return@filter false
                }
            }

            // Besides the malformed entries, everything but the last 10 valid entries
            // is dropped as well to avoid spamming the file system and impacting performance.
            val recent: MutableList<RecentWallpaperEntry> = ArrayList(malformedWallpapers)
            val older: MutableList<RecentWallpaperEntry> = ArrayList(list)

            // removeAll compares with equals, so every entry equal to a malformed one leaves
            // older.
            older.removeAll(recent)

            // The oldest entries sit at the front. With 13 valid entries the view covers indices 0
            // to 2, which leaves 10. With 7 entries, max gives 0 and nothing is dropped.
            val newOlders = older.subList(0, max(0, older.size - 10))
            // This copy happens before older is modified, because newOlders is a view into older
            // and structural changes to older invalidate it.
            recent.addAll(newOlders)
            older.removeAll(newOlders)

            for (entry in recent) {
                // deleteFile just returns false for a missing file, so all four names are tried
                // for every dropped entry.
                context.deleteFile(getWallpaperFullBitmapFileName(entry.id))
                // The thumbnail with an empty appendix and the per-screen thumbnails are deleted.
                context.deleteFile(getWallpaperThumbnailFileName(entry.id, ""))
                context.deleteFile(getWallpaperThumbnailFileName(entry.id, "home_screen"))
                context.deleteFile(getWallpaperThumbnailFileName(entry.id, "lock_screen"))
            }

            // The remaining valid entries keep their original relative order.
            return older
        }

        fun removeDuplicates(
            recents: MutableList<RecentWallpaperEntry>,
        ): MutableList<RecentWallpaperEntry> {
            // Walking the reversed list keeps the last occurrence of each hashForDedup value, and
            // reversing again restores order. For example, [A, B, A2] with A and A2 matching
            // yields [B, A2].
            val seen = hashSetOf<Any>()
            return recents.reversed().filter {
                seen.add(it.hashForDedup())
            }.reversed().toMutableList()
        }

        /**
         * There is no separator between id and appendix. Id "cat/img1" with "lock_screen" gives
         * "wp-thumb-cat-img1lock_screen.png", and an empty appendix gives "wp-thumb-cat-img1.png".
         */
        fun getWallpaperThumbnailFileName(wallpaperId: String, appendix: String): String {
            return "wp-thumb-" + wallpaperId.replace("/", "-") + appendix + ".png"
        }

        fun getWallpaperFullBitmapFileName(wallpaperId: String): String {
            // Uses the same slash replacement as thumbnails, so "cat/img1" maps to
            // "wp-full-cat-img1.png".
            return "wp-full-" + wallpaperId.replace("/", "-") + ".png"
        }

        suspend fun recentFromStaticWallpaperModel(
            wallpaper: WallpaperModel,
            scope: CoroutineDispatcher,
        ): RecentWallpaperEntry {
            val id = wallpaper.commonWallpaperData.id.uniqueId
            val collectionId = wallpaper.commonWallpaperData.id.collectionId
            val attributions = wallpaper.commonWallpaperData.attributions
            val actionUrl = wallpaper.commonWallpaperData.exploreActionUrl
            // The placeholder-color decode is the only suspending step in building a static entry.
            val placeHolderColor = obtainPlaceHolderColor(
                wallpaper.commonWallpaperData.thumbAsset,
                scope
            )

            // No componentName or effects are passed, so the constructor's defaults apply to them.
            // Null attributions stay null, and null items within them are dropped.
            return RecentWallpaperEntry(
                id = id,
                collectionId = collectionId,
                attributions = attributions?.filterNotNull(),
                actionUrl = actionUrl,
                placeHolderColor = placeHolderColor,
            )
        }

        suspend fun recentFromLiveWallpaperModel(
            wallpaper: WallpaperModel.LiveWallpaperModel,
            context: Context,
            scope: CoroutineDispatcher,
        ): RecentWallpaperEntry? {
            val data = wallpaper.liveWallpaperData
            val common = wallpaper.commonWallpaperData
            val id = common.id

            val info = data.systemWallpaperInfo
            val wallpaperService =
                context.packageManager
                    .resolveService(
                        Intent(WallpaperService.SERVICE_INTERFACE)
                            .setClassName(info.packageName, info.serviceName),
                        /* resolveFlags= */ 0
                    )
            // A live wallpaper whose service no longer resolves never becomes a recent entry.
            if (wallpaperService == null) {
                return null
            }

            val wallpaperId = id.uniqueId
            val collectionId = id.collectionId
            val attributions = common.attributions

            val componentName = info.component

            // This is computed from the thumb asset on scope, the same way as for static entries.
            val placeHolderColor = obtainPlaceHolderColor(common.thumbAsset, scope)
            val effectNames = wallpaper.liveWallpaperData.effectNames

            // Live entries carry componentName and effect names instead of an actionUrl.
            return RecentWallpaperEntry(
                id = wallpaperId,
                collectionId = collectionId,
                attributions = attributions?.filterNotNull(),
                componentName = componentName,
                placeHolderColor = placeHolderColor,
                effects = effectNames,
            )
        }

        suspend fun recentFromLiveWallpaper(
            wallpaper: LiveWallpaperInfo,
            context: Context,
            scope: CoroutineDispatcher,
        ): RecentWallpaperEntry? {
            // This applies the same resolve check as the model-based builder, using the legacy
            // info's mInfo.
            val info = wallpaper.mInfo
            val wallpaperService =
                context.packageManager
                    .resolveService(
                        Intent(WallpaperService.SERVICE_INTERFACE)
                            .setClassName(info.packageName, info.serviceName),
                        /* resolveFlags= */ 0
                    )
            if (wallpaperService == null) {
                return null
            }

            val id = wallpaper.wallpaperId
            val collectionId = wallpaper.getCollectionId(context)
            // The attributions are passed on as returned, without dropping null items, unlike the
            // model-based builders.
            val attributions = wallpaper.getAttributions(context)
            val componentName = wallpaper.mInfo.component

            val placeHolderColor = obtainPlaceHolderColor(wallpaper.getThumbAsset(context), scope)
            val effectNames = wallpaper.effectNames

            return RecentWallpaperEntry(
                id = id,
                collectionId = collectionId,
                attributions = attributions,
                componentName = componentName,
                placeHolderColor = placeHolderColor,
                effects = effectNames,
            )
        }

        /**
         * formatAndStoreAssetsLegacy uses this for all three static kinds it accepts: system
         * static, image and current wallpapers.
         */
        suspend fun recentFromImageWallpaperInfo(
            wallpaper: WallpaperInfo,
            context: Context,
            scope: CoroutineDispatcher,
        ): RecentWallpaperEntry {
            val id = wallpaper.wallpaperId
            val collectionId = wallpaper.getCollectionId(context)
            val attributions = wallpaper.getAttributions(context)
            val actionUrl = wallpaper.getActionUrl(context)
            val placeHolderColor = obtainPlaceHolderColor(wallpaper.getThumbAsset(context), scope)

            return RecentWallpaperEntry(
                id = id,
                collectionId = collectionId,
                attributions = attributions,
                actionUrl = actionUrl,
                placeHolderColor = placeHolderColor,
            )
        }

        suspend fun obtainPlaceHolderColor(
            asset: Asset?, dispatcher: CoroutineDispatcher
        ): Int? {
            // A null asset resumes at once with null. Otherwise the asset is asked for a small 30
            // by 60 decode, and the coroutine waits until the BitmapReceiver delivers it.
            val smallBitmap: Bitmap? = suspendCoroutine { cont ->
                if (asset == null) {
                    cont.resume(null)
                } else {
                    asset.decodeBitmap(
                        /* width= */ 30, /* height= */ 60, false, /* onBitmapDecodedCallback= */
                        Asset.BitmapReceiver { smallBitmap -> cont.resume(smallBitmap) })
                }
            }
            // A null decode gives no placeholder color. Otherwise the result is the primaryColor
            // of the extracted WallpaperColors, as an ARGB Int.
            return if (smallBitmap == null) {
                null
            } else getWallpaperColors(smallBitmap, dispatcher).primaryColor.toArgb()
        }

        /**
         * WallpaperColors.fromBitmap analyses the bitmap it is given, so the cost grows with the
         * bitmap's size.
         */
        fun calculateWallpaperColors(wallpaperBitmap: Bitmap): WallpaperColors =
            WallpaperColors.fromBitmap(wallpaperBitmap)

        /**
         * Loads the wallpapers of the default categories, keyed by collection id, to pick the
         * default recents from.
         */
        suspend fun generateDefaultsLegacy(context: Context): MutableMap<String, Any> =
            coroutineScope { DefaultWallpapersLoader(context).load(this) }

        suspend fun getWallpaperColors(
            wallpaperBitmapSmall: Bitmap, dispatcher: CoroutineDispatcher
        ): WallpaperColors {
            // The extraction runs on the given dispatcher rather than on the calling coroutine's
            // context.
            return withContext(dispatcher) {
                calculateWallpaperColors(wallpaperBitmapSmall)
            }
        }
    }
}
