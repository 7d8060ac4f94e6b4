/*
 * Draws an option item's background as a filled rounded rectangle whose color and corner radius
 * move between an unselected and a selected look as progress goes from 0 to 1. onDraw reads
 * progress, both colors and isMorphingEnabled on every draw. The fields are public, and nothing in
 * this class calls invalidate when they change.
 */
package com.android.wallpaper.picker.option.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.systemui.dynamiccolors.R;

public class OptionItemBackground extends View {
    public final ArgbEvaluator argbEvaluator;
    public int colorSelected;
    public int colorUnselected;
    public final Paint paint;
    public float progress;
    /** When false, the background keeps its unselected look whatever the progress. */
    public boolean isMorphingEnabled = true;

    public OptionItemBackground(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of i swaps attributeSet for null. The two-argument constructor passes 4 and keeps
        // it; the one-argument constructor passes 6. The default style attribute is always 0.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        this.colorUnselected = context.getResources().getColor(R.color.materialColorSurfaceContainerHigh, null);
        this.colorSelected = context.getResources().getColor(R.color.materialColorPrimaryFixedDim, null);
        this.argbEvaluator = new ArgbEvaluator();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float progress = this.isMorphingEnabled ? this.progress : 0.0f;
        // The radius shrinks from half the width at progress 0 to 0.375 of the width at progress
        // 1; for a 200 px wide view that is 100 then 75.
        float f = (width / 2.0f) * (1.0f - (0.25f * progress));
        // ArgbEvaluator blends each color channel linearly, so progress 0.5 gives the color midway
        // between unselected and selected.
        this.paint.setColor(((Integer) this.argbEvaluator.evaluate(progress, Integer.valueOf(this.colorUnselected), Integer.valueOf(this.colorSelected))).intValue());
        canvas.drawRoundRect(0.0f, 0.0f, width, height, f, f, this.paint);
    }

    public OptionItemBackground(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public OptionItemBackground(Context context) {
        this(context, null, 6);
    }
}
