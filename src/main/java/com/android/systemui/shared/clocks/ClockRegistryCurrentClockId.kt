/*
 * Selects a clock by copying the current settings with only clockId replaced, inside
 * mutateSetting.
 */
package com.android.systemui.shared.clocks

internal suspend fun setCurrentClockId(registry: ClockRegistry, newClockId: String) {
        registry.mutateSetting {
                it.copy(clockId = newClockId)
        }
}
