package com.android.systemui.shared.freeformlayout.ui

/**
 * A point of a container or an element as fractions of its width and height. It travels in a
 * Parcel as Serializable (see FreeformPosition).
 */
enum class ReferencePoint(val x: Float, val y: Float) {
    TOP_LEFT(0f, 0f),
    CENTER(0.5f, 0.5f),
}
