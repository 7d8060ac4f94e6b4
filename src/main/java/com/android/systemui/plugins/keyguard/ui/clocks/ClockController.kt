package com.android.systemui.plugins.keyguard.ui.clocks

import android.view.View

/** One clock face made for a settings value; its views show the time. */
interface ClockController {
    val clockId: String
    val smallClock: View
    val largeClock: View
}
