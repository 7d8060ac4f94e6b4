/*
 * Adds drag tracking to OriginAnimation: update follows a position, and end finishes with a
 * velocity.
 */
package com.android.systemui.animation.origin;

import android.graphics.PointF;

public interface TrackingAnimation extends OriginAnimation {
    boolean end(Vector vector);

    void update(PointF position);
}
