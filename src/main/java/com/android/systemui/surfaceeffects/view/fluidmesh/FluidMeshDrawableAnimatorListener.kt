package com.android.systemui.surfaceeffects.view.fluidmesh

import android.animation.ValueAnimator

/** Moves the mesh of [drawable] on by the time its animator has played, in seconds. */
class FluidMeshDrawableAnimatorListener(private val drawable: FluidMeshDrawable) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.shader.setTime(drawable.seed + animation.currentPlayTime / 1000f)
        drawable.invalidateSelf()
    }
}
