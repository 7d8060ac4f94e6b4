/*
 * Builds a StaticPreviewViewModel for one screen by wiring its fields to a chain of flows that
 * starts from the interactor's wallpapers. The wallpapers are mapped to a static wallpaper model
 * for the screen, and that model feeds both the low-resolution bitmap and the asset detail. The
 * shared asset detail is then combined with the crop-hints state flow into the full-resolution
 * image view model. The bitmap, asset and combine chains run their upstream steps on the IO
 * dispatcher.
 */
package com.android.wallpaper.picker.common.preview.ui.viewmodel;

import android.content.Context;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.common.preview.domain.interactor.BasePreviewInteractor;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StaticPreviewViewModel_Factory_Impl implements StaticPreviewViewModel.Factory {

    public StaticPreviewViewModel_Factory delegateFactory;

    @Override
    public final StaticPreviewViewModel create(
            Screen screen,
            CoroutineScope closeableCoroutineScope) {
        StaticPreviewViewModel_Factory staticPreviewViewModel_Factory = this.delegateFactory;
        BasePreviewInteractor basePreviewInteractor = (BasePreviewInteractor)
                staticPreviewViewModel_Factory.interactorProvider.get();
        Context applicationContext =
                staticPreviewViewModel_Factory.contextProvider.get();
        CoroutineDispatcher ioScheduler = Dispatchers.getIO();
        StaticPreviewViewModel staticPreviewViewModel = new StaticPreviewViewModel();
        staticPreviewViewModel.context = applicationContext;
        staticPreviewViewModel.fullPreviewCropModels = new LinkedHashMap();
        staticPreviewViewModel.defaultPreviewCropModels = new LinkedHashMap();
        // The crop-hints state starts as null, and the same flow is passed to the combine below,
        // so values later set on cropHintsInfo reach the full-resolution view model.
        MutableStateFlow moldWithClockViewModelsFlow =
                StateFlowKt.MutableStateFlow(null);
        staticPreviewViewModel.cropHintsInfo = moldWithClockViewModelsFlow;
        Flow flowCombineResult =
                basePreviewInteractor.getWallpapers();
        Flow staticWallpaperModelResultMappedFlow =
                StaticPreviewViewModelKt.mapToStaticWallpaperModel(flowCombineResult, screen);
        Flow staticWallpaperModelFlowOnEach =
                StaticPreviewViewModelKt.onEachStaticWallpaperModel(
                        staticPreviewViewModel, staticWallpaperModelResultMappedFlow);
        // The model flow with its onEach step is stored as staticWallpaperModel and reused as the
        // source of both the bitmap and asset branches.
        staticPreviewViewModel.staticWallpaperModel = staticWallpaperModelFlowOnEach;
        // Null models are dropped only for the bitmap branch; the asset branch below still
        // receives them.
        Flow staticWallpaperModelFlowFiltered =
                FlowKt.filterNotNull(staticWallpaperModelFlowOnEach);
        Flow lowResBitmapFlowMappedFlow = StaticPreviewViewModelKt.mapToLowResBitmap(
                staticPreviewViewModel, staticWallpaperModelFlowFiltered);
        staticPreviewViewModel.lowResBitmap =
                FlowKt.flowOn(lowResBitmapFlowMappedFlow, ioScheduler);
        Flow assetDetailFlowMappedFlow =
                StaticPreviewViewModelKt.mapToAsset(staticWallpaperModelFlowOnEach);
        Flow subsamplingScaleImageViewModelMappedFlow =
                StaticPreviewViewModelKt.mapToAssetDetail(assetDetailFlowMappedFlow);
        // Shared lazily with a replay of one, so the upstream starts on the first subscriber and
        // stays active in the given scope, and late subscribers get the latest asset detail.
        staticPreviewViewModel.assetDetail =
                FlowKt.shareIn(
                        FlowKt.flowOn(subsamplingScaleImageViewModelMappedFlow, ioScheduler),
                        closeableCoroutineScope,
                        SharingStarted.Companion.getLazily(),
                        1);
        // Null results of the combine are filtered out, so subscribers only see built view models.
        staticPreviewViewModel.subsamplingScaleImageViewModel =
                FlowKt.filterNotNull(
                        FlowKt.flowOn(
                                StaticPreviewViewModelKt.combineToFullResWallpaperViewModel(
                                        staticPreviewViewModel.assetDetail,
                                        moldWithClockViewModelsFlow),
                                ioScheduler));
        return staticPreviewViewModel;
    }
}
