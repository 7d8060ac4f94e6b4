/*
 * Immutable holder of three SpringProperties, one each for x, y and scale; the constructor takes
 * x, y, scale in that order.
 */
package com.android.systemui.animation.origin;

public final class Spring3DProperties {
    public static final int $stable = 0;
    private final SpringProperties scale;
    private final SpringProperties x;
    private final SpringProperties y;

    public Spring3DProperties(SpringProperties x, SpringProperties y, SpringProperties scale) {
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    public final SpringProperties getScale() {
        return this.scale;
    }

    public final SpringProperties getX() {
        return this.x;
    }

    public final SpringProperties getY() {
        return this.y;
    }
}
