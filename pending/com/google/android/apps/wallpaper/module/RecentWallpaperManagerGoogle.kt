package com.google.android.apps.wallpaper.module

import android.app.WallpaperColors
import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.service.wallpaper.WallpaperService
import androidx.annotation.ColorInt
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperInfo
import com.android.wallpaper.picker.data.WallpaperModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

class RecentWallpaperManagerGoogle {
    companion object {

        /**
         * Returns null when no entry changed, so callers can tell there is nothing to write back.
         * Only entries whose component has a description and whose own description has no id are
         * filled in.
         */
        fun updateRecentsForContentHanding(
            descriptions: Map<ComponentName, WallpaperDescription>,
            recents: MutableList<RecentWallpaperEntry>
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
                // This is read after map has run over every entry, so it reflects all of them.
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
                    // This package and class pair marks a static wallpaper, so it is never
                    // resolved as a service.
                    if (packageName == "StaticWallpaperPackage" && className == "StaticWallpaperClass") {
                        return@filter false
                    }

                    // An entry counts as malformed when its wallpaper service no longer resolves.
                    // Entries without a component are static and always kept.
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

            // This uses equals, so every entry equal to a malformed one is removed, not just the
            // first match.
            older.removeAll(recent)

            // Keeps the newest 10 at the end of the list. For example, with 14 valid entries the
            // first 4 are dropped. With 10 or fewer, nothing is dropped.
            val newOlders = older.subList(0, max(0, older.size - 10))
            // The dropped entries are copied out before they are removed from the list.
            recent.addAll(newOlders)
            older.removeAll(newOlders)

            for (entry in recent) {
                context.deleteFile(getWallpaperFullBitmapFileName(entry.id))
                // Only the thumbnail with an empty appendix is deleted. Files written with other
                // appendixes stay.
                context.deleteFile(getWallpaperThumbnailFileName(entry.id, ""))
            }

            return older
        }

        fun removeDuplicates(
            recents: MutableList<RecentWallpaperEntry>,
        ): MutableList<RecentWallpaperEntry> {
            val seen = hashSetOf<Any>()
            // Reversing before filtering keeps the last copy of each duplicate, and the second
            // reverse restores the order. For example, [A, B, A'] becomes [B, A'].
            return recents.reversed().filter {
                seen.add(it.hashForDedup())
            }.reversed().toMutableList()
        }

        fun getWallpaperThumbnailFileName(wallpaperId: String, appendix: String): String {
            // Slashes become dashes so the id makes one flat file name. For example, "a/b" gives
            // "wp-thumb-a-b.png" with an empty appendix.
            return "wp-thumb-" + wallpaperId.replace("/", "-") + appendix + ".png"
        }

        fun getWallpaperFullBitmapFileName(wallpaperId: String): String {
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
            val placeHolderColor = obtainPlaceHolderColor(
                wallpaper.commonWallpaperData.thumbAsset,
                scope
            )

            // A static entry has an action URL but no component name, so cleanUpRecents never
            // treats it as malformed.
            return RecentWallpaperEntry(
                id = id,
                collectionId = collectionId,
                attributions = attributions,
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
            // A live wallpaper whose service cannot be resolved gets no recent entry. This is the
            // same test cleanUpRecents uses.
            if (wallpaperService == null) {
                return null
            }

            val wallpaperId = id.uniqueId
            val collectionId = id.collectionId
            val attributions = common.attributions

            val componentName = info.component

            val placeHolderColor = obtainPlaceHolderColor(common.thumbAsset, scope)
            val effectNames = wallpaper.liveWallpaperData.effectNames

            return RecentWallpaperEntry(
                id = wallpaperId,
                collectionId = collectionId,
                attributions = attributions,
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
            val info = wallpaper.mInfo
            val wallpaperService =
                context.packageManager
                    .resolveService(
                        Intent(WallpaperService.SERVICE_INTERFACE)
                            .setClassName(info.packageName, info.serviceName),
                        /* resolveFlags= */ 0
                    )
            // This is the same resolve check as in the model-based live variant.
            if (wallpaperService == null) {
                return null
            }

            val id = wallpaper.wallpaperId
            val collectionId = wallpaper.getCollectionId(context)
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
        ): @ColorInt Int? {
            // The decode callback must resume exactly once. A null asset resumes at once with
            // null.
            val smallBitmap: Bitmap? = suspendCoroutine { cont ->
                if (asset == null) {
                    cont.resume(null)
                } else {
                    // A small 30x60 decode is enough to pick a colour and keeps the work cheap.
                    asset.decodeBitmap(
                        /* width= */ 30, /* height= */ 60, false, /* onBitmapDecodedCallback= */
                        Asset.BitmapReceiver { smallBitmap -> cont.resume(smallBitmap) })
                }
            }
            // A missing asset or a failed decode gives no placeholder colour, not an error.
            return if (smallBitmap == null) {
                null
            } else getWallpaperColors(smallBitmap, dispatcher).primaryColor.toArgb()
        }

        suspend fun getWallpaperColors(
            wallpaperBitmapSmall: Bitmap, dispatcher: CoroutineDispatcher
        ): WallpaperColors {
            // The colours are computed on the dispatcher the caller passes in, not on the caller's
            // context.
            return withContext(dispatcher) {
                calculateWallpaperColors(wallpaperBitmapSmall)
            }
        }
    }
}
