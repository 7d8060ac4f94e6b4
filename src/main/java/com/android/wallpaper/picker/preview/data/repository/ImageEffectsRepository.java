package com.android.wallpaper.picker.preview.data.repository;

import com.android.wallpaper.picker.preview.shared.model.ImageEffectsModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The image effects of the wallpaper in preview. */
public class ImageEffectsRepository {
    /** The state of the image effect of the wallpaper in preview; null while it has none. */
    public final MutableStateFlow<ImageEffectsModel> imageEffectsModel =
            StateFlowKt.MutableStateFlow(null);

    /**
     * States of an image effect through download and apply; each of the two stages has its own failure
     * state.
     */
    public enum EffectStatus {
        EFFECT_DISABLE,
        EFFECT_READY,
        EFFECT_DOWNLOAD_READY,
        EFFECT_DOWNLOAD_IN_PROGRESS,
        EFFECT_APPLY_IN_PROGRESS,
        EFFECT_APPLIED,
        EFFECT_DOWNLOAD_FAILED,
        EFFECT_APPLY_FAILED
    }
}
