package com.android.customization.picker.clock.ui.view;

import com.android.systemui.shared.clocks.ClockRegistry;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;

/**
 * The clock view factory's listener on the clock registry: when the clocks on offer change, the
 * clock controllers it made go, so that each clock is made again from its provider.
 */
public final class ThemePickerClockViewFactory$clockChangeListener$1 implements ClockRegistry.ClockChangeListener {
    public GoogleClockViewFactory factory;

    @Override
    public void onCurrentClockChanged() {}

    @Override
    public void onAvailableClocksChanged() {
        factory.clockControllers.clear();
    }
}
