package com.android.systemui.plugins.keyguard.ui.composable.elements

import com.android.compose.animation.scene.ElementKey

/** Keys of the lock screen's elements. */
object LockscreenElementKeys {
    val statusBar = ElementKey("StatusBar")
    val lockIcon = ElementKey("LockIcon")
    val ambientIndicationArea = ElementKey("AmbientIndicationArea")
    val settingsMenu = ElementKey("SettingsMenu")
    val batteryChargingButton = ElementKey("BatteryChargingButton")

    /** Keys of the lock screen's regions. */
    object Region {
        val upper = ElementKey("UpperRegion")
        val lower = ElementKey("LowerRegion")
    }
}
