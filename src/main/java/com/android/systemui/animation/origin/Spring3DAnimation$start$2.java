package com.android.systemui.animation.origin;

import android.view.Choreographer;

/**
 * Deferred start: seeds and starts the springs on the next frame.
 */
final class Spring3DAnimation$start$2 implements Choreographer.FrameCallback {
    final Spring3DAnimation this$0;

    public Spring3DAnimation$start$2(Spring3DAnimation spring3DAnimation) {
        this.this$0 = spring3DAnimation;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The callback delivers nanoseconds; the springs run on milliseconds.
        this.this$0.initAndStartSprings(frameTimeNanos / 1000000);
    }
}
