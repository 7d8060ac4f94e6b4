/*
 * Decodes images whose bytes subclasses provide through openInputStream, which is opened again for
 * every read, so a bounds pass and a pixel pass each read the whole stream. decodeBitmap and
 * decodeRawDimensions do their work on sExecutor. Dimensions come back on the main looper, and the
 * bitmap comes back through decodeBitmapCompleted. Read failures are logged and become null or
 * false instead of exceptions.
 */
package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An asset whose encoded image is read from a stream. */
public abstract class StreamableAsset extends Asset {
    private static final String TAG = "StreamableAsset";
    private static final int LOW_RES_SAMPLE_SIZE = 8;

    /**
     * Must return a new, unread stream on each call, because decode and copy close the stream they
     * get.
     */
    protected abstract InputStream openInputStream() throws IOException;

    @Override
    public void decodeBitmap(int targetWidth, int targetHeight, boolean shouldRecycleExisting,
            BitmapReceiver receiver) {
        sExecutor.execute(() -> decodeBitmapCompleted(receiver,
                decodeScaled(targetWidth, targetHeight, shouldRecycleExisting)));
    }

    @Override
    public void decodeRawDimensions(DimensionsReceiver receiver) {
        sExecutor.execute(() -> {
            Point dimensions = readDimensions();
            new Handler(Looper.getMainLooper()).post(() -> receiver.onDimensionsDecoded(dimensions));
        });
    }

    /** Decodes every eighth pixel of each row and column, on the calling thread. */
    @Override
    public Bitmap getLowResBitmap(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = LOW_RES_SAMPLE_SIZE;
        return decode(options);
    }

    /** Writes the encoded image to the file; false when it can't be read or written. */
    public boolean copy(File dest) {
        try (InputStream in = openInputStream(); OutputStream out = new FileOutputStream(dest)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Unable to copy asset to " + dest, e);
            return false;
        }
    }

    private Point readDimensions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        // outWidth stays at or below zero when no header could be read, so null marks an
        // unreadable image.
        return options.outWidth > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the image at least the target
     * size, then scales to exactly the target size.
     */
    private Bitmap decodeScaled(int targetWidth, int targetHeight, boolean shouldRecycleExisting) {
        Point raw = readDimensions();
        if (raw == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles until one more doubling would drop below the target. Example:
        // 4000x3000 to 1000x700 tries 2 (2000x1500) and 4 (1000x750), stops before 8 (500 wide),
        // decodes about 1000x750, then scales.
        while (raw.x / (options.inSampleSize * 2) >= targetWidth
                && raw.y / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = decode(options);
        // An exact match is returned without copying, and a null decode also ends here.
        if (sampled == null
                || (sampled.getWidth() == targetWidth && sampled.getHeight() == targetHeight)) {
            return sampled;
        }
        // Each axis scales on its own, so the result takes the target's aspect ratio.
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true);
        // createScaledBitmap may return its input, which must stay alive. The sample is recycled
        // only when the result is a different bitmap and the caller allowed recycling.
        if (shouldRecycleExisting && scaled != sampled) {
            sampled.recycle();
        }
        return scaled;
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = openInputStream()) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e(TAG, "Unable to decode asset", e);
            return null;
        }
    }
}
