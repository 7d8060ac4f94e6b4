/*
 * Offers a single clock under the registry's default id. It is built as two TextClock views, 24sp
 * and 96sp, and both take the seed color when the settings carry one.
 */
package com.android.systemui.shared.clocks

import android.content.Context
import android.widget.TextClock
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController
import com.android.systemui.plugins.keyguard.ui.clocks.ClockMetadata
import com.android.systemui.plugins.keyguard.ui.clocks.ClockProvider
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings

/** Makes the default clock, a digital clock tinted with the seed color when one is set. */
class DefaultClockProvider : ClockProvider {
    override fun getClocks() = listOf(ClockMetadata(ClockRegistry.DEFAULT_CLOCK_ID, "Default"))

    override fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets): ClockController {
        fun face(size: Float) =
            TextClock(context).apply {
                textSize = size
                // Without a seed color, each TextClock keeps its default text color. The seed is
                // applied as a packed ARGB int.
                settings.seedColor?.let { setTextColor(it) }
            }
        return object : ClockController {
            override val clockId = ClockRegistry.DEFAULT_CLOCK_ID
            /**
             * Each face call makes a new view, so the small and large clocks never share a view.
             */
            override val smallClock = face(24f)
            override val largeClock = face(96f)
        }
    }
}
