/*
 * Pins the surface buffer to a fixed size on the first layout, using the surface frame's size when
 * it is non-empty and the view's own size otherwise, so that later view resizes do not resize the
 * buffer.
 */
package com.android.wallpaper.picker.common.preview.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A child class of the Android Surface View for supporting Wallpaper Preview customization. */
public final class CustomizationSurfaceView extends SurfaceView {

    public CustomizationSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing from 0x0 passes; any later size change returns early.
        if (oldw != 0 || oldh != 0) {
            return;
        }
        Rect surfaceFrame = getHolder().getSurfaceFrame();
        if (surfaceFrame.isEmpty()) {
            getHolder().setFixedSize(getWidth(), getHeight());
        } else {
            getHolder().setFixedSize(surfaceFrame.width(), surfaceFrame.height());
        }
    }
}
