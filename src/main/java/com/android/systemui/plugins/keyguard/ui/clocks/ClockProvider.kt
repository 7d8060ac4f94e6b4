package com.android.systemui.plugins.keyguard.ui.clocks

import android.content.Context

/** Offers clock faces and makes them. */
interface ClockProvider {
    fun getClocks(): List<ClockMetadata>

    fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets): ClockController

    /** Hands the provider the listener it tells when the clocks it offers change. */
    fun initialize(eventListener: ClockProviderEventListener) {}
}
