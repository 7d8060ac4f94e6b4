/*
 * Bridges Asset's callback-style decoding into a coroutine: whichever receiver method is called
 * resumes the shared continuation $k with the decoded value.
 */
package com.android.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.android.wallpaper.asset.Asset;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AssetUtilsKt$decodeBitmap$2$callback$1 implements Asset.BitmapReceiver, Asset.DimensionsReceiver {
    public CancellableContinuationImpl $k;

    @Override // com.android.wallpaper.asset.Asset.BitmapReceiver
    public final void onBitmapDecoded(Bitmap bitmap) {
        CancellableContinuationImpl cancellableContinuationImpl = this.$k;
        // Resumes only while the continuation is active, so a callback that arrives after
        // cancellation or after an earlier resume is dropped.
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(bitmap);
        }
    }

    @Override // com.android.wallpaper.asset.Asset.DimensionsReceiver
    public final void onDimensionsDecoded(Point point) {
        CancellableContinuationImpl cancellableContinuationImpl = this.$k;
        if (cancellableContinuationImpl.isActive()) {
            // Uses the same guard as for bitmaps; a null point is passed through as the result.
            cancellableContinuationImpl.resumeWith(point);
        }
    }
}
