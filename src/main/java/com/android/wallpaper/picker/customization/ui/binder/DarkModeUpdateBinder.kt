/*
 * Works like ColorUpdateBinder, but on ColorUpdateViewModel's isDarkTheme. It maps true to 1f and
 * false to 0f and reuses the same 300 ms duration; one call's last value and animator live in
 * captured locals.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * Hands a view the dark mode of the picker's colours as a value from 0 (light) to 1 (dark) while
 * its owner is started; a change glides between the two when [shouldAnimate] says so. The handle
 * stops the updates.
 */
object DarkModeUpdateBinder {
    fun bind(
        lifecycleOwner: LifecycleOwner,
        colorUpdateViewModel: ColorUpdateViewModel,
        shouldAnimate: () -> Boolean,
        setDarkMode: (Float) -> Unit,
    ): DisposableHandle {
        // Holds the last value applied, which is a frame value during a glide, and keeps it when
        // the owner stops and starts again.
        var current: Float? = null
        var animator: ValueAnimator? = null
        val job =
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    colorUpdateViewModel.isDarkTheme.collect { isDark ->
                        animator?.cancel()
                        val to = if (isDark) 1f else 0f
                        val from = current
                        // Example: current is 0.3 during a glide to 1 when isDark turns false.
                        // That glide is cancelled, and a new one runs from 0.3 to 0 over the whole
                        // duration.
                        if (from == null || from == to || !shouldAnimate()) {
                            current = to
                            setDarkMode(to)
                        } else {
                            animator =
                                ValueAnimator.ofFloat(from, to).apply {
                                    duration = ColorUpdateBinder.COLOR_ANIMATION_DURATION_MS
                                    addUpdateListener {
                                        val value = it.animatedValue as Float
                                        current = value
                                        setDarkMode(value)
                                    }
                                    start()
                                }
                        }
                    }
                }
            }
        // Stops both the collection and any glide still running.
        return DisposableHandle {
            job.cancel()
            animator?.cancel()
        }
    }
}
