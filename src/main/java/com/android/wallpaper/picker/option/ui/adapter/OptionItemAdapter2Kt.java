/*
 * Treats an option as a loading preset when its key starts with "loading_preset_" or when its
 * payload is a ClockStyleModel with hasPresets set; any other payload, including null, gives
 * false.
 */
package com.android.wallpaper.picker.option.ui.adapter;

import com.android.customization.picker.clock.model.ClockStyleModel;
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2;

public abstract class OptionItemAdapter2Kt {
    public static final boolean isLoadingPreset(OptionItemViewModel2 model) {
        if (!((String) model.key.getValue()).startsWith("loading_preset_")) {
            Object payload = model.payload;
            ClockStyleModel clockStyleModel = payload instanceof ClockStyleModel ? (ClockStyleModel) payload : null;
            if (clockStyleModel == null || !clockStyleModel.hasPresets) {
                return false;
            }
        }
        return true;
    }
}
