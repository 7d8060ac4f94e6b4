package com.android.wallpaper.picker.common.preview.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.domain.interactor.WallpapersModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.ui.viewmodel.FullPreviewCropModel
import com.android.wallpaper.picker.preview.ui.viewmodel.FullResWallpaperViewModel
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine

/** The static wallpaper of one screen's preview: the model, its low-res and full-res images. */
class StaticPreviewViewModel {
    lateinit var context: Context
    lateinit var fullPreviewCropModels: MutableMap<Point, FullPreviewCropModel>
    lateinit var defaultPreviewCropModels: MutableMap<Point, FullPreviewCropModel>
    lateinit var cropHintsInfo: MutableStateFlow<Map<Point, FullPreviewCropModel>?>
    /** The screen's static wallpaper; null while a live one is set there. */
    lateinit var staticWallpaperModel: Flow<StaticWallpaperModel?>
    lateinit var lowResBitmap: Flow<Bitmap?>
    lateinit var assetDetail: Flow<Triple<Bitmap, Point, InputStream?>?>
    lateinit var subsamplingScaleImageViewModel: Flow<FullResWallpaperViewModel>

    /** Builds the view model of [screen], sharing its decoded image in [viewModelScope]. */
    interface Factory {
        fun create(screen: Screen, viewModelScope: CoroutineScope): StaticPreviewViewModel
    }
}

/** The static wallpaper of [screen] among [wallpapers]. */
fun mapToStaticWallpaperModel(wallpapers: Flow<WallpapersModel?>, screen: Screen): Flow<StaticWallpaperModel?> =
    wallpapers.map {
        (if (screen == Screen.HOME_SCREEN) it?.homeWallpaper else it?.lockWallpaper) as? StaticWallpaperModel
    }

/** Each model's crop hints become the crops the preview starts from. */
fun StaticPreviewViewModel.onEachStaticWallpaperModel(
    models: Flow<StaticWallpaperModel?>
): Flow<StaticWallpaperModel?> = models.onEach { model ->
    cropHintsInfo.value = model?.staticWallpaperData?.cropHints?.mapValues { FullPreviewCropModel(it.value) }
}

fun StaticPreviewViewModel.mapToLowResBitmap(models: Flow<StaticWallpaperModel>): Flow<Bitmap?> =
    models.map { it.staticWallpaperData.asset.getLowResBitmap(context) }

fun mapToAsset(models: Flow<StaticWallpaperModel?>): Flow<Asset?> = models.map { it?.staticWallpaperData?.asset }

/** The image of each asset decoded at its raw size, with that size; null when it can't be. */
fun mapToAssetDetail(assets: Flow<Asset?>): Flow<Triple<Bitmap, Point, InputStream?>?> =
    assets.map { asset ->
        asset ?: return@map null
        val size =
            suspendCancellableCoroutine<Point?> { c -> asset.decodeRawDimensions { c.resume(it) } }
                ?: return@map null
        suspendCancellableCoroutine<Bitmap?> { c -> asset.decodeBitmap(size.x, size.y) { c.resume(it) } }
            ?.let { Triple(it, size, null) }
    }

/** The full-res image with the crops the preview shows it at. */
fun combineToFullResWallpaperViewModel(
    assetDetail: Flow<Triple<Bitmap, Point, InputStream?>?>,
    cropHintsInfo: Flow<Map<Point, FullPreviewCropModel>?>,
): Flow<FullResWallpaperViewModel?> =
    combine(assetDetail, cropHintsInfo) { detail, crops ->
        detail?.let { (bitmap, size, stream) -> FullResWallpaperViewModel(bitmap, size, stream, crops) }
    }
