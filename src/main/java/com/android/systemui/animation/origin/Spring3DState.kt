/*
 * Mutable state for springs on x, y and scale, with per-axis updated and done flags. isDone also
 * requires tracking to be off.
 */
package com.android.systemui.animation.origin

class Spring3DState(
    var x: Float,
    var y: Float,
    var scale: Float = 0f,
    var isXUpdated: Boolean = false,
    var isYUpdated: Boolean = false,
    var isScaleUpdated: Boolean = false,

    var isXDone: Boolean = false,
    var isYDone: Boolean = false,
    var isScaleDone: Boolean = false,

    var tracking: Boolean = false,
) {
    fun isDone() = !tracking && isXDone && isYDone && isScaleDone
}
