package com.android.wallpaper.picker.preview.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.module.WallpaperPreferences
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor
import com.android.wallpaper.util.DisplaysProvider
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The static wallpaper in preview: its low-res and full-res images and its crops. The flows are
 * filled in by WallpaperPreviewViewModel_Factory.
 */
class StaticWallpaperPreviewViewModel {
    lateinit var context: Context
    lateinit var wallpaperPreferences: WallpaperPreferences
    lateinit var fullPreviewCropModels: MutableMap<Point, FullPreviewCropModel>
    lateinit var defaultPreviewCropModels: MutableMap<Point, FullPreviewCropModel>
    lateinit var cropHintsInfo: MutableStateFlow<Map<Point, FullPreviewCropModel>?>
    lateinit var cropHints: Flow<Map<Point, Rect>?>
    lateinit var staticWallpaperModel: Flow<StaticWallpaperModel>
    lateinit var lowResBitmap: StateFlow<Bitmap?>
    lateinit var assetDetail: Flow<Triple<Bitmap, Point, InputStream?>?>
    lateinit var forceEmitFullResWallpaperViewModel: MutableSharedFlow<Unit>
    lateinit var subsamplingScaleImageViewModel: Flow<FullResWallpaperViewModel>
    lateinit var hasAllDisplayCrops: Flow<Boolean>

    fun getLowResBitmap(model: StaticWallpaperModel): Bitmap? =
        model.staticWallpaperData.asset.getLowResBitmap(context)

    /**
     * Decodes [asset] at its raw size: the bitmap and that size, or null when there is no asset or
     * it can't be decoded. No stream is kept open.
     */
    suspend fun getAssetDetail(asset: Asset?): Triple<Bitmap, Point, InputStream?>? {
        asset ?: return null
        val size =
            suspendCancellableCoroutine<Point?> { c -> asset.decodeRawDimensions { c.resume(it) } }
                ?: return null
        val bitmap =
            suspendCancellableCoroutine<Bitmap?> { c ->
                asset.decodeBitmap(size.x, size.y) { c.resume(it) }
            } ?: return null
        return Triple(bitmap, size, null)
    }

    /** What the view model is built from. */
    class Factory {
        lateinit var interactor: WallpaperPreviewInteractor
        lateinit var bgDispatcher: CoroutineDispatcher
        lateinit var displaysProvider: DisplaysProvider
        lateinit var context: Context
        lateinit var wallpaperPreferences: WallpaperPreferences
    }
}
