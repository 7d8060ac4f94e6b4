/*
 * Applies a settings change to the registry, building on empty ClockSettings when none exist. It
 * then reports the chosen clock to the system ClockManager, unless no manager is available or the
 * id is DIGITAL_CLOCK_ATLAS.
 */
package com.android.systemui.shared.clocks

import android.app.customization.clock.ClockDescription
import android.app.customization.clock.ClockManager
import android.content.ComponentName
import android.os.PersistableBundle
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings

internal fun ClockRegistry.mutateSettingBlock(mutator: (ClockSettings) -> ClockSettings) {
    // Apply the mutated settings locally, then report the selected clock to ClockManager
    applySettings(mutator(settings ?: ClockSettings()))

    val manager = ClockManager.getInstance(context);

    // Settings is read again after applySettings, so any update that call makes is what gets
    // reported, and null settings falls back to DEFAULT.
    var clockId = settings?.clockId ?: "DEFAULT"

    if (manager != null && clockId != "DIGITAL_CLOCK_ATLAS") {
        // An id missing from availableClocks, or an entry without a manager, is reported under a
        // placeholder component name.
        val componentName = availableClocks.get(clockId)?.manager?.getComponentName()
            ?: ComponentName("UNKNOWN_CLOCK_PACKAGE_NAME", "UNKNOWN_CLOCK_CLASS_NAME")
        manager.setClock(
            ClockDescription(
                componentName,
                clockId,
                null,
                null,
                null,
                null,
                PersistableBundle()
            ),
            null,
            ClockRegistryMutateSettingCallback(this, clockId)
        )
    }
}
