/*
 * Maps a drag onto a Spring3DAnimation. update projects the drag onto the line from start to end,
 * where end is start shifted by the origin-to-target offset. It moves the x and y springs by the
 * same offset from originPosition and sets the scale spring to the progress fraction. end releases
 * the drag, picks target or origin from the velocity or current scale, and animates all three
 * springs there.
 */
package com.android.systemui.animation.origin;

import android.graphics.PointF;

import kotlin.ranges.RangesKt;

public final class TrackingAnimationImpl implements TrackingAnimation, OriginAnimation {
    public static final int $stable = 8;
    private final Spring3DAnimation delegate;
    private final PointF end;
    private final PointF originPosition;
    private final PointF start;
    private final PointF targetPosition;

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void start() {
        this.delegate.start();
    }

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void cancel() {
        this.delegate.cancel();
    }

    @Override // com.android.systemui.animation.origin.TrackingAnimation
    public void update(PointF position) {
        PointF tracked;
        // The vector runs from start to end, equal to target minus origin; it has zero length when
        // target equals origin.
        Vector trackingVector = new Vector(this.end.x - this.start.x, this.end.y - this.start.y);
        // For a degenerate vector the tracked point stays at start, so there is no offset and the
        // scale target is 0.
        if (trackingVector.getMagnitude() < MathUtilsKt.EPSILON) {
            tracked = this.start;
        } else {
            tracked = null;
        }
        if (tracked == null) {
            PointF constrained;
            // Positions past start on both axes clamp to start, and positions past end clamp to
            // end. Otherwise the point is snapped onto the square whose diagonal runs from start
            // to end.
            if (MathUtilsKt.isBefore(position, this.start, this.end)) {
                constrained = this.start;
            } else if (MathUtilsKt.isBefore(position, this.end, this.start)) {
                constrained = this.end;
            } else {
                constrained = MathUtilsKt.constrainToSquare(position, new Segment(this.start, this.end));
            }
            // Progress is measured along the vector's larger component, which avoids dividing by a
            // small one, then clamped to [0,1]. Example with start (10,10) and end (210,110): |x|
            // 200 beats |y| 100, so a constrained x of 110 gives 0.5 and tracked (110,60).
            float coerceIn = RangesKt.coerceIn(((double) Math.abs(trackingVector.getY())) >= ((double) Math.abs(trackingVector.getX())) ? (constrained.y - this.start.y) / trackingVector.getY() : (constrained.x - this.start.x) / trackingVector.getX(), 0.0f, 1.0f);
            tracked = new PointF((trackingVector.getX() * coerceIn) + this.start.x, (trackingVector.getY() * coerceIn) + this.start.y);
        }
        Vector offset = new Vector(tracked.x - this.start.x, tracked.y - this.start.y);
        // With origin (100,100) the example's offset (100,50) sends the springs toward (200,150).
        this.delegate.getSpringX().animateToFinalPosition(this.originPosition.x + offset.getX());
        this.delegate.getSpringY().animateToFinalPosition(this.originPosition.y + offset.getY());
        // The tracked offset projected on the vector, divided by its squared length, equals the
        // clamped progress; that is 0.5 in the example.
        this.delegate.getSpringScale().animateToFinalPosition(trackingVector.getMagnitude() < MathUtilsKt.EPSILON ? 0.0f : ((trackingVector.getY() * (tracked.y - this.start.y)) + (trackingVector.getX() * (tracked.x - this.start.x))) / ((trackingVector.getY() * trackingVector.getY()) + (trackingVector.getX() * trackingVector.getX())));
    }

    @Override // com.android.systemui.animation.origin.TrackingAnimation
    public boolean end(Vector vector) {
        Vector velocity;
        boolean toTarget = true;
        // A null velocity sets no start velocity, and toTarget stays true.
        if (vector != null) {
            Vector direction = new Vector(this.targetPosition.x - this.originPosition.x, this.targetPosition.y - this.originPosition.y);
            // When target equals origin there is no direction, so the velocity is zero.
            if (direction.getMagnitude() < MathUtilsKt.EPSILON) {
                velocity = new Vector(0.0f, 0.0f);
            } else {
                Vector normalize = direction.normalize();
                float dotProduct = vector.dotProduct(normalize);
                // Below 75 in magnitude, the current scale decides: at least 0.5 goes to target.
                // Otherwise the sign of the velocity along origin-to-target decides. Example: -200
                // returns to origin; 50 with scale 0.6 goes to target.
                if (Math.abs(dotProduct) < 75.0f ? !(this.delegate.getState().getScale() >= 0.5f) : !(dotProduct > 0.0f)) {
                    toTarget = false;
                }
                // Only the component along the direction survives, dampened: 5000 becomes about
                // 4779, and perpendicular motion is dropped.
                velocity = normalize.times(MathUtilsKt.dampen(dotProduct, 4000.0f, 6500.0f, 1800.0f));
            }
            this.delegate.getSpringX().setStartVelocity(velocity.getX());
            this.delegate.getSpringY().setStartVelocity(velocity.getY());
        }
        // Ends tracking and clears the per-axis done flags before the final animation.
        this.delegate.getState().setTracking(false);
        this.delegate.getState().setXDone(false);
        this.delegate.getState().setYDone(false);
        this.delegate.getState().setScaleDone(false);
        // The destination is target with scale 1, or origin with scale 0.
        PointF pointF = this.targetPosition;
        float f = 1.0f;
        if (!toTarget) {
            pointF = this.originPosition;
            f = 0.0f;
        }
        // Within 15 units of the destination an axis's start velocity is zeroed, overriding the
        // velocity set above, so this must run after it.
        if (((double) Math.abs(this.delegate.getState().getX() - pointF.x)) <= 15.0d) {
            this.delegate.getSpringX().setStartVelocity(0.0f);
        }
        if (((double) Math.abs(this.delegate.getState().getY() - pointF.y)) <= 15.0d) {
            this.delegate.getSpringY().setStartVelocity(0.0f);
        }
        this.delegate.getSpringX().animateToFinalPosition(pointF.x);
        this.delegate.getSpringY().animateToFinalPosition(pointF.y);
        this.delegate.getSpringScale().animateToFinalPosition(f);
        return toTarget;
    }

    public TrackingAnimationImpl(Spring3DAnimation delegate, PointF start, PointF originPosition, PointF targetPosition) {
        this.delegate = delegate;
        this.start = start;
        this.originPosition = originPosition;
        this.targetPosition = targetPosition;
        // end equals start plus (target minus origin). Example: origin (100,100), target (300,200)
        // and start (10,10) give end (210,110).
        this.end = new PointF((targetPosition.x - originPosition.x) + start.x, (targetPosition.y - originPosition.y) + start.y);
    }
}
