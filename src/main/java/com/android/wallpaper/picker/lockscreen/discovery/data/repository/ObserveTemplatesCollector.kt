/*
 * Turns every emitted wallpaper list into a fixed set of five lockscreen templates and forwards
 * that set to the wrapped collector. Each emit sorts the wallpapers, builds five stub layouts that
 * differ in clock font, variation axes and clock bounds, and pairs each layout with a wallpaper in
 * round-robin order.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.repository

import android.graphics.RectF
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LayoutSet
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.discovery.data.model.WallpaperData
import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider
import kotlinx.coroutines.flow.FlowCollector

/** Collector for [observeTemplates]. */
internal class ObserveTemplatesCollector(
    private val unsafeFlow: FlowCollector<List<LockscreenTemplateModel>>,
    private val repository: LockscreenDiscoveryRepository,
) : FlowCollector<List<WallpaperModel>> {
    /**
     * Always emits exactly five templates, whatever the size of value, including an empty list.
     */
    override suspend fun emit(value: List<WallpaperModel>) {
        // Sorting gives the same layout-to-wallpaper pairing whatever the input order; null ids
        // sort first and only the first wallpaper with each id is kept.
        val uniqueWallpapers = value
            .distinctBy { it.commonWallpaperData?.id?.uniqueId ?: it }
            .sortedBy { it.commonWallpaperData?.id?.uniqueId }

        // Generate 5 mock layouts using the stub
        val mockTemplates = listOf(
            StubLockscreenTemplateProvider.createTemplate(
                101,
                "DIGITAL_CLOCK_FLEX",
                mapOf("wght" to 760f, "wdth" to 112f, "ROND" to 100f),
                RectF(0.14f, 0.10f, 0.86f, 0.42f)
            ),
            StubLockscreenTemplateProvider.createTemplate(
                102,
                "DIGITAL_CLOCK_INFLATE",
                mapOf("wght" to 820f, "wdth" to 96f),
                RectF(0.10f, 0.09f, 0.68f, 0.40f)
            ),
            StubLockscreenTemplateProvider.createTemplate(
                103,
                "DIGITAL_CLOCK_GROWTH",
                mapOf("wght" to 680f, "wdth" to 125f),
                RectF(0.12f, 0.08f, 0.88f, 0.28f)
            ),
            StubLockscreenTemplateProvider.createTemplate(
                104,
                "DIGITAL_CLOCK_METRO",
                mapOf("wght" to 900f, "wdth" to 118f, "ROND" to 80f),
                RectF(0.10f, 0.08f, 0.90f, 0.46f)
            ),
            StubLockscreenTemplateProvider.createTemplate(
                105,
                "DIGITAL_CLOCK_SMALL_HEADER",
                mapOf("wght" to 500f, "wdth" to 100f),
                RectF(0.10f, 0.08f, 0.58f, 0.22f)
            )
        )

        val templates = mockTemplates.mapIndexed { index, layout ->
            // Map each template slide to a unique wallpaper card if available
            // Loop over available unique wallpapers
            val sourceWallpaper = if (uniqueWallpapers.isNotEmpty()) {
                // Round-robin: with two wallpapers, indexes 0 to 4 take wallpapers 0, 1, 0, 1, 0;
                // the emptiness check avoids a modulo by zero.
                uniqueWallpapers[index % uniqueWallpapers.size]
            } else {
                // With no wallpapers every template gets a null wallpaperModel and a fallback
                // wallpaper id.
                null
            }

            // The id comes from the layout id, so 101 becomes layout_set_101; the copied layout's
            // WallpaperData uses the paired wallpaper's unique id, or fallback_<index> such as
            // fallback_3 when there is no wallpaper or no id.
            LockscreenTemplateModel(
                id = "layout_set_${layout.id}",
                layoutId = layout.id,
                layoutSet = LayoutSet(
                    layout.id.toInt(),
                    layout.clock,
                    WallpaperData(
                        wallpaperId = sourceWallpaper?.commonWallpaperData?.id?.uniqueId
                            ?: "fallback_$index"
                    ),
                    layout.layout,
                ),
                wallpaperModel = sourceWallpaper
            )
        }
        // Emits once, after all five templates are built, so downstream sees the whole list
        // together.
        unsafeFlow.emit(templates)
    }
}
