/*
 * Keeps a view's colour following a flow of ARGB ints. One bind call's state, the last colour
 * applied and the running animator, lives in locals shared by the collector, the animator's
 * listener and the handle.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands a view each colour of a flow while its owner is started. The first colour is set at once;
 * a later one fades in from the last when [shouldAnimate] says so. The handle stops the updates.
 */
object ColorUpdateBinder {
    const val COLOR_ANIMATION_DURATION_MS = 300L

    fun bind(
        lifecycleOwner: LifecycleOwner,
        color: Flow<Int>,
        shouldAnimate: () -> Boolean,
        setColor: (Int) -> Unit,
    ): DisposableHandle {
        // Holds the last colour applied, including each frame of a fade, so a colour that arrives
        // mid-fade starts from where that fade stopped. It keeps its value when the owner stops
        // and starts again.
        var current: Int? = null
        var animator: ValueAnimator? = null
        val job =
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    color.collect { newColor ->
                        animator?.cancel()
                        val from = current
                        // Example: a fade from black to white that is cut halfway leaves current
                        // at a grey in between, and the next white then fades from that grey over
                        // the full 300 ms.
                        if (from == null || from == newColor || !shouldAnimate()) {
                            current = newColor
                            setColor(newColor)
                        } else {
                            animator =
                                ValueAnimator.ofArgb(from, newColor).apply {
                                    duration = COLOR_ANIMATION_DURATION_MS
                                    addUpdateListener {
                                        val value = it.animatedValue as Int
                                        current = value
                                        setColor(value)
                                    }
                                    start()
                                }
                        }
                    }
                }
            }
        // Cancelling the job ends the collection; the animator is cancelled separately because it
        // runs apart from the coroutine.
        return DisposableHandle {
            job.cancel()
            animator?.cancel()
        }
    }
}
