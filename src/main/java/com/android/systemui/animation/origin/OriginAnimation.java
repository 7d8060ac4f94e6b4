/*
 * Minimal contract for an animation that can be started and cancelled.
 */
package com.android.systemui.animation.origin;

public interface OriginAnimation {
    void cancel();

    void start();
}
