package com.android.systemui.plugins.keyguard.ui.clocks

import android.content.Context

/** Offers clock faces and makes them. */
interface ClockProvider {
    fun getClocks(): List<ClockMetadata>

    fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets): ClockController
}
