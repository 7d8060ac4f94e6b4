package com.android.wallpaper.picker.preview.data.repository;

/** The image effects of the wallpaper in preview. */
public class ImageEffectsRepository {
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
