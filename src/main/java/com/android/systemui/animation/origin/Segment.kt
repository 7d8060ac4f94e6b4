/*
 * Models a line segment between two points, tests within an EPS tolerance whether a point lies on
 * it, and gives its direction as a unit vector.
 */
package com.android.systemui.animation.origin

import android.graphics.PointF
import com.android.systemui.animation.origin.MathUtilsKt.distance
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

private const val EPS = 1e-6f

data class Segment(val e0: PointF, val e1: PointF) {

    val length = distance(e0, e1)

    fun contains(p: PointF): Boolean {
        if (length < EPS) return distance(e0, p) < EPS // if segment is a point

        // The cross product of (p - e0) and (e1 - e0), divided by length, gives p's distance from
        // the segment's line. For example, e0 (0,0), e1 (4,0) and p (5,0) give 0, and the box
        // check below then rejects p.
        val d = abs((p.x - e0.x) * (e1.y - e0.y) - (p.y - e0.y) * (e1.x - e0.x)) / length
        if (d > EPS) return false

        val minX = min(e0.x, e1.x) - EPS
        val maxX = max(e0.x, e1.x) + EPS
        val minY = min(e0.y, e1.y) - EPS
        val maxY = max(e0.y, e1.y) + EPS

        return (p.x in minX..maxX && p.y in minY..maxY)
    }

    fun toUnitVector(): Vector =
        if (length < EPS) Vector(0f, 0f)
        else Vector((e1.x - e0.x) / length, (e1.y - e0.y) / length)
}
