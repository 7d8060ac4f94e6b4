/*
 * Immutable spring settings. The constructor takes stiffness first and then damping ratio; both
 * are floats, so swapped arguments still compile.
 */
package com.android.systemui.animation.origin;

public final class SpringProperties {
    public static final int $stable = 0;
    private final float dampingRatio;
    private final float stiffness;

    public SpringProperties(float stiffness, float dampingRatio) {
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
    }

    public final float getDampingRatio() {
        return this.dampingRatio;
    }

    public final float getStiffness() {
        return this.stiffness;
    }
}
