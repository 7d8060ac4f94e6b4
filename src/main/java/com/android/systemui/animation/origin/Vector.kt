package com.android.systemui.animation.origin

import android.graphics.PointF
import kotlin.math.sqrt

/** A 2D vector for the origin animations' velocity and direction math. */
data class Vector(val x: Float, val y: Float) {

    val magnitude: Float
        get() = sqrt(x * x + y * y)

    /** The unit vector in the same direction; callers check the magnitude against EPSILON first. */
    fun normalize(): Vector = Vector(x / magnitude, y / magnitude)

    fun dotProduct(other: Vector): Float = x * other.x + y * other.y

    operator fun times(factor: Float): Vector = Vector(x * factor, y * factor)

    /** The point moved by this vector. */
    fun addTo(point: PointF): PointF = PointF(point.x + x, point.y + y)

    /** The point moved against this vector. */
    fun subtractFrom(point: PointF): PointF = PointF(point.x - x, point.y - y)
}
