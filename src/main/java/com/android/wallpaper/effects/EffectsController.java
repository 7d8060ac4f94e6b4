package com.android.wallpaper.effects;

import android.os.Bundle;

import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

/** Base of the controllers that talk to a wallpaper effects service. */
public abstract class EffectsController {

    /** Receives the effects service's answers. */
    public interface EffectsServiceListener {
        /**
         * @param bundle the result data; for a generated effect it names the live wallpaper
         *     component and the asset id
         * @param effectGenerationStatus one of the controller's STATUS_ values
         */
        void onEffectFinished(
                CinematicEffectsController.Effect effect,
                Bundle bundle,
                int effectGenerationStatus,
                int effectGenerationErrorCode,
                String message);
    }
}
