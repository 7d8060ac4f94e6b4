package com.android.wallpaper.picker.common.preview.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.common.preview.domain.interactor.BasePreviewInteractor;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt__ContextKt;
import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted$Companion;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class StaticPreviewViewModel_Factory_Impl {

    public StaticPreviewViewModel_Factory delegateFactory;

    /**
     * Builds a StaticPreviewViewModel for one screen, wiring each flow after the flows it reads
     * from.
     */
    public final StaticPreviewViewModel create(
            Screen screen,
            CloseableCoroutineScope closeableCoroutineScope) {
        StaticPreviewViewModel_Factory staticPreviewViewModel_Factory = this.delegateFactory;
        BasePreviewInteractor basePreviewInteractor = (BasePreviewInteractor)
                staticPreviewViewModel_Factory.interactorProvider.get();
        Context applicationContext =
                staticPreviewViewModel_Factory.contextProvider.get();
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        StaticPreviewViewModel staticPreviewViewModel = new StaticPreviewViewModel();
        staticPreviewViewModel.context = applicationContext;
        // Both crop model maps start empty, and LinkedHashMap keeps insertion order.
        staticPreviewViewModel.fullPreviewCropModels = new LinkedHashMap();
        staticPreviewViewModel.defaultPreviewCropModels = new LinkedHashMap();
        // Starts as null, so the combine below gets a value at once; null results from that
        // combine are then dropped by filterNotNull.
        StateFlowImpl moldWithClockViewModelsFlow =
                StateFlowKt.MutableStateFlow(null);
        staticPreviewViewModel.cropHintsInfo = moldWithClockViewModelsFlow;
        FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 flowCombineResult =
                basePreviewInteractor.wallpapers;
        StaticPreviewViewModel$special$$inlined$map$2
                staticWallpaperModelResultMappedFlow = new StaticPreviewViewModel$special$$inlined$map$2((byte) 0);
        staticWallpaperModelResultMappedFlow.$this_unsafeTransform$inlined = flowCombineResult;
        staticWallpaperModelResultMappedFlow.$screen$inlined = screen;
        // Keeps the field stores above ordered before any later store that hands this object to
        // the next stage.
        VarHandle.storeStoreFence();
        StaticPreviewViewModel$staticWallpaperModel$2 staticWallpaperModelFlowSnapshotAnchor =
                new StaticPreviewViewModel$staticWallpaperModel$2(staticPreviewViewModel,
                        null);
        FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 staticWallpaperModelFlowOnEach =
                new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1();
        staticWallpaperModelFlowOnEach.$this_unsafeTransform$inlined =
                staticWallpaperModelResultMappedFlow;
        staticWallpaperModelFlowOnEach.$action$inlined = staticWallpaperModelFlowSnapshotAnchor;
        VarHandle.storeStoreFence();
        // This is a cold onEach stage, so its action runs again for every collector of every flow
        // built on top of it.
        staticPreviewViewModel.staticWallpaperModel = staticWallpaperModelFlowOnEach;
        // Null models are dropped before the low-res bitmap mapping runs.
        FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1
                staticWallpaperModelFlowFiltered =
                FlowKt__TransformKt.filterNotNull(staticWallpaperModelFlowOnEach);
        StaticPreviewViewModel$special$$inlined$map$2
                lowResBitmapFlowMappedFlow = new StaticPreviewViewModel$special$$inlined$map$2(
                (byte) 1);
        lowResBitmapFlowMappedFlow.$this_unsafeTransform$inlined =
                staticWallpaperModelFlowFiltered;
        lowResBitmapFlowMappedFlow.$screen$inlined = staticPreviewViewModel;
        VarHandle.storeStoreFence();
        // flowOn moves only the upstream mapping onto the IO dispatcher; collectors keep their own
        // context.
        staticPreviewViewModel.lowResBitmap =
                FlowKt__ContextKt.flowOn(lowResBitmapFlowMappedFlow, ioScheduler);
        StaticPreviewViewModel$special$$inlined$map$4
                assetDetailFlowMappedFlow =
                new StaticPreviewViewModel$special$$inlined$map$4();
        // Reads the unfiltered model flow, so this mapping also receives null models.
        assetDetailFlowMappedFlow.$this_unsafeTransform$inlined = staticWallpaperModelFlowOnEach;
        VarHandle.storeStoreFence();
        StaticPreviewViewModel$special$$inlined$map$2 subsamplingScaleImageViewModelMappedFlow =
                new StaticPreviewViewModel$special$$inlined$map$2((byte) 2);
        subsamplingScaleImageViewModelMappedFlow.$this_unsafeTransform$inlined =
                assetDetailFlowMappedFlow;
        subsamplingScaleImageViewModelMappedFlow.$screen$inlined = staticPreviewViewModel;
        VarHandle.storeStoreFence();
        // Lazily starts one shared upstream collection on the first subscriber and keeps it
        // running in closeableCoroutineScope until that scope is cancelled.
        staticPreviewViewModel.assetDetail =
                FlowKt__ShareKt.shareIn(
                        FlowKt__ContextKt.flowOn(subsamplingScaleImageViewModelMappedFlow, ioScheduler),
                        closeableCoroutineScope,
                        SharingStarted$Companion.Lazily);
        // Emits once both assetDetail and cropHintsInfo have a value, and again when either
        // changes.
        staticPreviewViewModel.subsamplingScaleImageViewModel =
                FlowKt__TransformKt.filterNotNull(
                        FlowKt__ContextKt.flowOn(
                                FlowKt__ZipKt.flowCombine(
                                        staticPreviewViewModel.assetDetail,
                                        moldWithClockViewModelsFlow,
                                        new StaticPreviewViewModel$fullResWallpaperViewModel$1(3, null)),
                                ioScheduler));
        VarHandle.storeStoreFence();
        return staticPreviewViewModel;
    }
}
