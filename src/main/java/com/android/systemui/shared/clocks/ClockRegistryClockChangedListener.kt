/*
 * Turns ClockManager clock-change callbacks into a settings reload and registry notifications.
 */
package com.android.systemui.shared.clocks

import android.app.customization.clock.ClockManager
import kotlinx.coroutines.launch

internal class ClockRegistryClockChangedListener(private val registry: ClockRegistry) :
        ClockManager.OnClockChangedListener {
    override fun onClockChanged() {
        registry.scope.launch(registry.bgDispatcher) {
                registry.querySettings();
        }
        // These calls do not wait for the launched querySettings, so they can run before the
        // reload finishes.
        registry.triggerOnCurrentClockChanged()
        registry.triggerOnAvailableClocksChanged()
    }
}
