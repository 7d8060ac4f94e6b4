/*
 * Pairs a clock's id, the registry's key for it, with its display name.
 */
package com.android.systemui.plugins.keyguard.ui.clocks

data class ClockMetadata(val clockId: String, val name: String)
