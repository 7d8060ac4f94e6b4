/*
 * On each frame, sets a blur render effect on the view whose radius scales linearly with
 * interpolated time, up to 150.
 */
package com.android.wallpaper.animation;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Blurs a view out (fade out) or clears its blur (fade in) over the animation's duration. */
public class BlurAnimation extends Animation {
    private static final float MAX_BLUR_RADIUS = 150f;
    private final View mView;
    private final boolean mIsFadeIn;

    public BlurAnimation(View view, boolean isFadeIn) {
        mView = view;
        mIsFadeIn = isFadeIn;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Fade in runs from 150 down to 0 and fade out from 0 up to 150. At time 0.4, fade out
        // gives 60 and fade in gives 90.
        float radius = MAX_BLUR_RADIUS * (mIsFadeIn ? 1f - interpolatedTime : interpolatedTime);
        // At radius zero the effect is removed instead of being set to a zero blur.
        mView.setRenderEffect(radius <= 0f ? null
                : RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
    }
}
