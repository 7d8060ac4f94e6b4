/*
 * A provider calls this when the set of clocks it offers changes.
 */
package com.android.systemui.plugins.keyguard.ui.clocks

interface ClockProviderEventListener {
    fun onClockAvailabilityChanged()
}
