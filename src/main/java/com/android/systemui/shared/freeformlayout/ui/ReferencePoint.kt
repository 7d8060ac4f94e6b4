package com.android.systemui.shared.freeformlayout.ui

/** A point of a box, given as fractions of the box's width ([x]) and height ([y]). */
enum class ReferencePoint(val x: Float, val y: Float) {
    TOP_LEFT(0f, 0f),
    CENTER(0.5f, 0.5f),
}
