package com.android.systemui.animation.origin

import android.app.Application
import android.graphics.PointF
import com.android.internal.dynamicanimation.animation.FloatValueHolder
import com.android.internal.dynamicanimation.animation.SpringAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OriginMathTest {

    @Test
    fun trackingMovesTheSpringsByTheProgressAlongTheTrack() {
        // The pointer track runs from (0,0) to (100,50); the springs from (10,10) to (110,60).
        // (60,10) is pulled onto the track at t = 0.6.
        assertEquals(listOf(70f, 40f, 0.6f), track { update(PointF(60f, 10f)) })
        // A point before the start snaps to it.
        assertEquals(listOf(10f, 10f, 0f), track { update(PointF(-5f, -5f)) })
        // A slow release below half scale returns to the origin; a fast one toward the target
        // goes there.
        assertEquals(listOf(10f, 10f, 0f), track { assertFalse(end(Vector(10f, 0f))) })
        assertEquals(listOf(110f, 60f, 1f), track { assertTrue(end(Vector(1000f, 500f))) })
    }

    /** The springs' final positions (x, y, scale) after [step] on a fresh tracking animation. */
    private fun track(step: TrackingAnimationImpl.() -> Unit): List<Float> {
        val springs = List(3) { SpringAnimation(FloatValueHolder()) }
        val delegate = Spring3DAnimation(springs[0], springs[1], springs[2], Spring3DState(10f, 10f), 0L) {}
        TrackingAnimationImpl(delegate, PointF(0f, 0f), PointF(10f, 10f), PointF(110f, 60f)).step()
        return springs.map { Math.round(it.spring.finalPosition * 1000) / 1000f }
    }

    @Test
    fun constrainToSquareProjectsOutsidePointsOntoTheNearestEdge() {
        val diagonal = Segment(PointF(0f, 0f), PointF(2f, 2f))
        val inside = PointF(1f, 1.5f)
        assertSame(inside, MathUtilsKt.constrainToSquare(inside, diagonal))
        // The square spanned by (0,0)-(2,2) is a diamond with corners (0,2) and (2,0).
        val projected = MathUtilsKt.constrainToSquare(PointF(3f, 1f), diagonal)
        assertEquals(2f, projected.x, 1e-4f)
        assertEquals(1f, projected.y, 1e-4f)
        // A zero-length diagonal collapses every point onto it.
        val point = Segment(PointF(4f, 4f), PointF(4f, 4f))
        assertEquals(PointF(4f, 4f), MathUtilsKt.constrainToSquare(PointF(9f, 9f), point))
    }

    @Test
    fun dampenKeepsSmallValuesAndSoftensLargeOnes() {
        assertEquals(3000f, MathUtilsKt.dampen(3000f, 4000f, 6500f, 1800f), 0f)
        assertEquals(-6500f * 5000f / 6800f, MathUtilsKt.dampen(-5000f, 4000f, 6500f, 1800f), 1e-2f)
        assertTrue(MathUtilsKt.isBefore(PointF(-1f, -1f), PointF(0f, 0f), PointF(10f, 10f)))
        assertFalse(MathUtilsKt.isBefore(PointF(-1f, 5f), PointF(0f, 0f), PointF(10f, 10f)))
    }
}
