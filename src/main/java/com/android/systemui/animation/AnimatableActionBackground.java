/*
 * Contract for an animation driven by three callbacks, which can be stopped.
 */
package com.android.systemui.animation;

import kotlin.jvm.functions.Function0;

public interface AnimatableActionBackground {
    void animate(Function0 first, Function0 second, Function0 third);

    void stop();
}
