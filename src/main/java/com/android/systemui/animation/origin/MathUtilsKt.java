/*
 * Planar geometry helpers for pulling a dragged point into a region. isBefore tests whether a
 * point lies outside a segment's start on both axes, and dampen softens large magnitudes.
 * constrainToSquare snaps a point onto the square whose diagonal is a segment, searching every
 * edge of a Square with the two private intersection helpers. Tolerance checks use EPSILON, 1e-6.
 */
package com.android.systemui.animation.origin;

import android.graphics.PointF;
import android.util.MathUtils;

import java.util.Iterator;

import kotlin.ranges.RangesKt;

public final class MathUtilsKt {
    public static final float EPSILON = 1.0E-6f;

    /**
     * Each axis's direction is taken from start toward end. The point counts as before only when
     * it lies past start, away from end, by more than EPSILON on both axes. Example with start
     * (0,0) and end (10,10): (-1,-1) is before, but (-1,5) is not. When start and end share a
     * coordinate, the else branch treats that axis as decreasing.
     */
    public static final boolean isBefore(PointF point, PointF start, PointF end) {
        boolean beforeX;
        boolean beforeY;
        float startX = start.x;
        float endX = end.x;
        float pointX = point.x;
        if (startX < endX) {
            beforeX = pointX < startX - 1.0E-6f;
        } else {
            beforeX = pointX > startX + 1.0E-6f;
        }
        float startY = start.y;
        float endY = end.y;
        float pointY = point.y;
        if (startY < endY) {
            beforeY = pointY < startY - 1.0E-6f;
        } else {
            beforeY = pointY > startY + 1.0E-6f;
        }
        if (beforeX && beforeY) {
            return true;
        }
        return false;
    }

    /**
     * A magnitude up to threshold passes through unchanged. Above it the sign is kept and the
     * magnitude becomes limit*abs/(abs+softness), which stays below limit. Example with threshold
     * 4000, limit 6500 and softness 1800: 5000 becomes 6500*5000/6800, about 4779.
     */
    public static final float dampen(float value, float threshold, float limit, float softness) {
        float abs = Math.abs(value);
        return abs <= threshold ? value : Math.signum(value) * (limit * (abs / (abs + softness)));
    }

    /**
     * Moves the point horizontally onto the segment, keeping its y. It returns the point itself
     * when the segment contains it. It returns null for a horizontal segment, which has no single
     * crossing, or when the y lies outside the segment's y-range by more than EPSILON.
     */
    private static final PointF findHorizontalIntersection(PointF point, Segment segment) {
        if (segment.contains(point)) {
            return point;
        }
        if (Math.abs(segment.getE1().y - segment.getE0().y) < EPSILON) {
            return null;
        }
        float lerpInv = MathUtils.lerpInv(segment.getE0().y, segment.getE1().y, point.y);
        if (!(-1.0E-6f <= lerpInv && lerpInv <= 1.000001f)) {
            return null;
        }
        // Clamping keeps the result between the endpoints when lerpInv strayed past 0 or 1 within
        // the EPSILON slack.
        float coerceIn = RangesKt.coerceIn(lerpInv, 0.0f, 1.0f);
        return new PointF(MathUtils.lerp(segment.getE0().x, segment.getE1().x, coerceIn), point.y);
    }

    /**
     * Vertical counterpart of findHorizontalIntersection: it keeps the point's x and returns null
     * for a vertical segment or an x outside the segment's x-range.
     */
    private static final PointF findVerticalIntersection(PointF point, Segment segment) {
        if (segment.contains(point)) {
            return point;
        }
        if (Math.abs(segment.getE1().x - segment.getE0().x) < EPSILON) {
            return null;
        }
        float lerpInv = MathUtils.lerpInv(segment.getE0().x, segment.getE1().x, point.x);
        if (!(-1.0E-6f <= lerpInv && lerpInv <= 1.000001f)) {
            return null;
        }
        float coerceIn = RangesKt.coerceIn(lerpInv, 0.0f, 1.0f);
        return new PointF(point.x, MathUtils.lerp(segment.getE0().y, segment.getE1().y, coerceIn));
    }

    public static final float distance(PointF from, PointF to) {
        // Computed in double by hypot, then narrowed to float.
        return (float) Math.hypot((double) (to.x - from.x), (double) (to.y - from.y));
    }

    /** Moves the point onto the square spanned by the given diagonal, preferring the nearer axis-aligned projection. */
    public static final PointF constrainToSquare(PointF point, Segment segment) {
        Square square = new Square(segment);
        // A diagonal shorter than EPSILON gives a zero-size square, so its first vertex, the
        // diagonal's start, is returned.
        if (square.getSide() < EPSILON) {
            return square.getVertices().get(0);
        }
        if (square.contains(point)) {
            return point;
        }
        // Keeps the horizontal projection with the smallest x displacement; because the test is
        // strict, a tie keeps the earlier edge.
        PointF horizontal = null;
        float horizontalDistance = Float.POSITIVE_INFINITY;
        for (Segment edge : square.getEdges()) {
            PointF intersection = findHorizontalIntersection(point, edge);
            if (intersection != null) {
                float distance = Math.abs(intersection.x - point.x);
                if (distance < horizontalDistance) {
                    horizontal = intersection;
                    horizontalDistance = distance;
                }
            }
        }
        // Same search along the vertical, measured by y displacement.
        PointF vertical = null;
        float verticalDistance = Float.POSITIVE_INFINITY;
        for (Segment edge : square.getEdges()) {
            PointF intersection = findVerticalIntersection(point, edge);
            if (intersection != null) {
                float distance = Math.abs(intersection.y - point.y);
                if (distance < verticalDistance) {
                    vertical = intersection;
                    verticalDistance = distance;
                }
            }
        }
        // Infinity marks a missing projection. Both distances are divided by the same side, so the
        // comparison still ranks the raw distances.
        float horizontalRatio = Float.POSITIVE_INFINITY;
        if (horizontal != null) {
            horizontalRatio = horizontalDistance / square.getSide();
        }
        float verticalRatio = Float.POSITIVE_INFINITY;
        if (vertical != null) {
            verticalRatio = verticalDistance / square.getSide();
        }
        // The projection needing the shorter move wins.
        if (horizontalRatio < verticalRatio) {
            if (horizontal == null) {
                return point;
            }
            return horizontal;
        }
        if (verticalRatio < horizontalRatio) {
            if (vertical == null) {
                return point;
            }
            return vertical;
        }
        // Equal ratios prefer the horizontal projection, then the vertical.
        if (horizontal != null) {
            return horizontal;
        }
        if (vertical != null) {
            return vertical;
        }
        // With neither projection found, falls back to the vertex nearest by Euclidean distance; a
        // tie keeps the earlier vertex.
        PointF nearest = null;
        Iterator<PointF> it = square.getVertices().iterator();
        if (it.hasNext()) {
            nearest = it.next();
            if (it.hasNext()) {
                float nearestDistance = distance(nearest, point);
                do {
                    PointF vertex = it.next();
                    float vertexDistance = distance(vertex, point);
                    if (Float.compare(nearestDistance, vertexDistance) > 0) {
                        nearest = vertex;
                        nearestDistance = vertexDistance;
                    }
                } while (it.hasNext());
            }
        }
        if (nearest != null) {
            point = nearest;
        }
        return point;
    }
}
