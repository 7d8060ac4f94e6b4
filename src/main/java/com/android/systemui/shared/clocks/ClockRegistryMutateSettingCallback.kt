/*
 * Binder callback passed to ClockManager.setClock that only logs, at info level, the clock id
 * whose change completed.
 */
package com.android.systemui.shared.clocks

import android.app.customization.clock.IClockManagerCallback

class ClockRegistryMutateSettingCallback(
    private val registry: ClockRegistry,
    private val currentClockId: String,
) : IClockManagerCallback.Stub() {

    public override fun onClockChanged() {
        registry.logger.i("setClock with id $currentClockId completed")
    }
}
