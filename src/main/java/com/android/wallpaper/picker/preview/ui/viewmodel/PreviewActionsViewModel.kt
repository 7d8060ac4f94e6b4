package com.android.wallpaper.picker.preview.ui.viewmodel

import android.content.ContentValues
import android.content.Context
import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.preview.ui.viewmodel.floatingSheet.CreativeEffectFloatingSheetViewModel
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperAction
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperActionsToggleAdapter.WallpaperEffectSwitchListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The preview's actions. */
class PreviewActionsViewModel(private val interactor: PreviewActionsInteractor) {
    /** Whether the wallpaper in preview is being downloaded. */
    val isDownloading: Flow<Boolean> =
        interactor.downloadableWallpaperModel.map { it?.status == DownloadStatus.DOWNLOADING }

    /** Whether Download shows: the wallpaper's app is connected and it is not downloaded yet. */
    val isDownloadVisible: Flow<Boolean> =
        interactor.downloadableWallpaperModel.map { it?.status == DownloadStatus.READY_TO_DOWNLOAD }

    /** Connects the download service of a downloadable [wallpaper] that [activity] previews. */
    fun initiateDownloadableService(
        activity: WallpaperPreviewActivity,
        wallpaper: WallpaperModel,
        downloadableWallpaperData: DownloadableWallpaperData,
    ) = interactor.initiateDownloadableService(activity, wallpaper, downloadableWallpaperData)

    /** Downloads the wallpaper in preview; [onDownloaded] gets it as the live wallpaper it is. */
    fun downloadWallpaper(onDownloaded: (LiveWallpaperModel) -> Unit) =
        interactor.downloadWallpaper(onDownloaded)

    /**
     * The effects sheet of the creative [wallpaper], whose app serves its effects: their rows,
     * with the one applied toggled. Toggling one has the app apply it, and untoggling it clears
     * the effects. Null when the wallpaper offers no effects. Reads the app's provider.
     */
    fun creativeEffectFloatingSheetViewModel(
        context: Context,
        wallpaper: LiveWallpaperModel,
    ): CreativeEffectFloatingSheetViewModel? {
        val data = wallpaper.creativeWallpaperData?.creativeWallpaperEffectsData ?: return null
        val resolver = context.contentResolver
        val actions = mutableListOf<WallpaperAction>()
        resolver.query(data.effectsUri, null, null, null, null)?.use {
            while (it.moveToNext()) {
                val id = it.getString(it.getColumnIndexOrThrow(EFFECT_ID))
                val title = it.getString(it.getColumnIndexOrThrow(EFFECT_TITLE))
                actions.add(WallpaperAction(title, id, id == data.currentEffectId))
            }
        }
        return CreativeEffectFloatingSheetViewModel().apply {
            title = data.effectsBottomSheetTitle
            subtitle = data.effectsBottomSheetSubtitle
            wallpaperActions = actions
            wallpaperEffectSwitchListener = WallpaperEffectSwitchListener { checkedItem ->
                actions.forEachIndexed { index, action -> action.toggled = index == checkedItem }
                if (checkedItem < 0) {
                    resolver.update(data.clearActionUri, ContentValues(), null, null)
                } else {
                    val values = ContentValues().apply { put(EFFECT_ID, actions[checkedItem].effectId) }
                    resolver.update(data.effectsUri, values, null, null)
                }
            }
        }
    }

    private companion object {
        const val EFFECT_ID = "effect_id"
        const val EFFECT_TITLE = "effect_title"
    }
}
