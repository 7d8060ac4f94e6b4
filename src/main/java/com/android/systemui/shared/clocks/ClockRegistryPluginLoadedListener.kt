/*
 * Passes every clock-availability event from a provider straight to the registry's
 * triggerOnAvailableClocksChanged, with no filtering or extra state.
 */
package com.android.systemui.shared.clocks

import com.android.systemui.plugins.keyguard.ui.clocks.ClockProviderEventListener

class ClockRegistryPluginLoadedListener(private val registry: ClockRegistry) :
    ClockProviderEventListener {

    override fun onClockAvailabilityChanged() {
        registry.triggerOnAvailableClocksChanged()
    }
}
