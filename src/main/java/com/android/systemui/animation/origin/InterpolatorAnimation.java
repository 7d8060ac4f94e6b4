/*
 * Adapts an Android Animator to OriginAnimation, forwarding start and cancel straight to the
 * wrapped animator.
 */
package com.android.systemui.animation.origin;

import android.animation.Animator;

public final class InterpolatorAnimation implements OriginAnimation {
    public static final int $stable = 8;
    private final Animator animator;

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void start() {
        this.animator.start();
    }

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void cancel() {
        this.animator.cancel();
    }

    /**
     * The animator is held by reference, so configuring it through getAnimator changes what start
     * and cancel act on.
     */
    public InterpolatorAnimation(Animator animator) {
        this.animator = animator;
    }

    public final Animator getAnimator() {
        return this.animator;
    }
}
