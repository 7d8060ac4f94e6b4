/*
 * Runs three SpringAnimations, for x, y and scale, as one animation. start runs the start
 * callback, then either starts the springs directly or first feeds each one two frame times.
 * cancel stops all three. isDone reads the Spring3DState passed in, not the springs themselves.
 */
package com.android.systemui.animation.origin;

import android.view.Choreographer;

import com.android.internal.dynamicanimation.animation.SpringAnimation;

public final class Spring3DAnimation implements OriginAnimation {
    public static final int $stable = 8;
    private final Runnable onAnimationStart;
    private final SpringAnimation springScale;
    private final SpringAnimation springX;
    private final SpringAnimation springY;
    private final long startFrameTime;
    private final Spring3DState state;

    /**
     * Every spring receives startFrameTime before any receives frameTime. Both are in
     * milliseconds, so the springs' frame timing begins at startFrameTime rather than at the
     * current frame.
     */
    final void initAndStartSprings(long frameTime) {
        long startFrameTime = this.startFrameTime;
        this.springX.doAnimationFrame(startFrameTime);
        this.springY.doAnimationFrame(startFrameTime);
        this.springScale.doAnimationFrame(startFrameTime);
        this.springX.doAnimationFrame(frameTime);
        this.springY.doAnimationFrame(frameTime);
        this.springScale.doAnimationFrame(frameTime);
        startSprings();
    }

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void start() {
        // The callback runs before any spring moves, on both the immediate and the deferred path.
        this.onAnimationStart.run();
        // A negative startFrameTime skips seeding, and the springs start at once.
        if (this.startFrameTime < 0) {
            startSprings();
            return;
        }
        try {
            // Choreographer.getFrameTime throws IllegalStateException when no frame is in
            // progress, which the catch below handles.
            initAndStartSprings(Choreographer.getInstance().getFrameTime());
        } catch (IllegalStateException e) {
            // Deferred start: seeds and starts the springs on the next frame. The callback
            // delivers nanoseconds; the springs run on milliseconds.
            Choreographer.getInstance().postFrameCallback(
                    frameTimeNanos -> initAndStartSprings(frameTimeNanos / 1000000));
        }
    }

    private final void startSprings() {
        this.springX.start();
        this.springY.start();
        this.springScale.start();
    }

    @Override // com.android.systemui.animation.origin.OriginAnimation
    public void cancel() {
        this.springX.cancel();
        this.springY.cancel();
        this.springScale.cancel();
    }

    /**
     * The state object is shared by reference; TrackingAnimationImpl mutates it through getState.
     */
    public Spring3DAnimation(SpringAnimation springX, SpringAnimation springY, SpringAnimation springScale, Spring3DState state, long startFrameTime, Runnable onAnimationStart) {
        this.springX = springX;
        this.springY = springY;
        this.springScale = springScale;
        this.state = state;
        this.startFrameTime = startFrameTime;
        this.onAnimationStart = onAnimationStart;
    }

    public final SpringAnimation getSpringX() {
        return this.springX;
    }

    public final SpringAnimation getSpringY() {
        return this.springY;
    }

    public final SpringAnimation getSpringScale() {
        return this.springScale;
    }

    public final Spring3DState getState() {
        return this.state;
    }

    public final boolean isDone() {
        Spring3DState currentState = getState();
        return currentState.isDone();
    }
}
