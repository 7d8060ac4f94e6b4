/*
 * Describes a shared-container transition between two Expandables, keyed by a Token, with optional
 * start and end callbacks. Atomic carries only these, while Tracking adds an offset and a cancel
 * callback.
 */
package com.android.systemui.animation.origin

import android.graphics.PointF
import com.android.systemui.animation.Expandable

sealed interface SharedContainerTransitionConfig {

    val token: Token

    val onStart: Runnable?

    val onEnd: Runnable?

    data class Token(
        val from: Expandable,
        val to: Expandable,
    )

    class Atomic(
        override val token: Token,
        override val onStart: Runnable? = null,
        override val onEnd: Runnable? = null,
    ) : SharedContainerTransitionConfig

    class Tracking(
        val offset: PointF,
        val onCancel: Runnable? = null,
        override val token: Token,
        override val onStart: Runnable? = null,
        override val onEnd: Runnable? = null,
    ) : SharedContainerTransitionConfig

}
