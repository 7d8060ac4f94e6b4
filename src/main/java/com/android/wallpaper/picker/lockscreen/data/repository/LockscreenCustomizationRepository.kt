/*
 * Builds the lock screen layout sets by combining the on-device category's wallpapers with the id
 * of the current lock wallpaper, which is read again whenever a wallpaper-changed broadcast
 * arrives. Each wallpaper becomes a set with the fixed lock screen layout, and is marked active
 * when its unique id equals that lock id. The broadcast side runs on the IO dispatcher and the
 * combining on the background dispatcher.
 */
package com.android.wallpaper.picker.lockscreen.data.repository

import android.content.Intent
import android.content.IntentFilter
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.lockscreen.data.shared.model.LayoutSetModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The lock screen's layout sets: one per on-device wallpaper, laid out with the lock screen's
 * layout; the set of the wallpaper on the lock screen is the active one.
 */
class LockscreenCustomizationRepository(
    bgDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    wallpaperClient: WallpaperClientImpl,
    wallpaperCategoryRepository: DefaultWallpaperCategoryRepository,
    broadcastDispatcher: BroadcastDispatcher,
) {
    /**
     * The map {} drops the broadcast intent so onStart can seed a Unit; that first emission reads
     * the id at once, without waiting for a wallpaper change.
     */
    private val lockWallpaperId: Flow<String?> =
        broadcastDispatcher
            .broadcastFlow(IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
            .map {}
            .onStart { emit(Unit) }
            .map { wallpaperClient.getWallpaperId(WallpaperDestination.LOCK) }
            .flowOn(ioDispatcher)

    /**
     * A missing category or collection yields an empty list rather than no emission.
     */
    @JvmField
    val layoutSets: Flow<List<LayoutSetModel>> =
        combine(wallpaperCategoryRepository.onDeviceCategory, lockWallpaperId) { category, lockId ->
                category?.collectionCategoryData?.wallpaperModels.orEmpty().map {
                    val id = it.commonWallpaperData.id.uniqueId
                    // A null lock id never matches, so no set is active then; with lockId "abc",
                    // only the wallpaper whose uniqueId is "abc" is active.
                    LayoutSetModel(id, id == lockId, LOCKSCREEN_LAYOUT, it)
                }
            }
            .flowOn(bgDispatcher)

    private companion object {
        /** The lock screen's own layout: its clock in the upper region. */
        val LOCKSCREEN_LAYOUT =
            FreeformLayoutInfo(
                FreeformLayoutNode.Container(
                    "Lockscreen",
                    FreeformLayoutRule.Column(
                        FreeformLayoutNode.Element(FreeformElementKey("UpperRegion", "clock"))
                    ),
                )
            )
    }
}
