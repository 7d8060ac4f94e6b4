package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image the picker can show: a wallpaper or its thumbnail. Decoding runs off the main thread and
 * receivers are called back on the main thread.
 */
public abstract class Asset {
    /** Runs the decode work of all assets. */
    protected static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /** Receives a decoded bitmap, or null when decoding failed. */
    public interface BitmapReceiver {
        void onBitmapDecoded(Bitmap bitmap);
    }

    /** Receives the raw size of the image, or null when it can't be read. */
    public interface DimensionsReceiver {
        void onDimensionsDecoded(Point dimensions);
    }

    /** Told when a drawable has been loaded into its view. */
    public interface DrawableLoadedListener {
        void onDrawableLoaded();
    }

    /** Hands the bitmap to the receiver on the main thread. */
    public static void decodeBitmapCompleted(BitmapReceiver receiver, Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onBitmapDecoded(bitmap));
    }

    /**
     * Decodes the image scaled to the target size. When shouldRecycleExisting is set, a bitmap the
     * decode made on the way is recycled once the scaled copy exists.
     */
    public abstract void decodeBitmap(int targetWidth, int targetHeight,
            boolean shouldRecycleExisting, BitmapReceiver receiver);

    public void decodeBitmap(int targetWidth, int targetHeight, BitmapReceiver receiver) {
        decodeBitmap(targetWidth, targetHeight, true, receiver);
    }

    public abstract void decodeRawDimensions(DimensionsReceiver receiver);

    /** A small bitmap to show while the full image loads; null when there is none. */
    public Bitmap getLowResBitmap(Context context) {
        return null;
    }

    /** Shows the image in the view, with the placeholder colour until it is decoded. */
    public void loadDrawable(Context context, ImageView imageView, int placeholderColor) {
        loadDrawable(context, imageView, placeholderColor, null);
    }

    /** As above; the listener, when there is one, is told once the image is shown. */
    public void loadDrawable(Context context, ImageView imageView, int placeholderColor,
            DrawableLoadedListener listener) {
        imageView.setBackgroundColor(placeholderColor);
        decodeRawDimensions(dimensions -> {
            if (dimensions == null) {
                return;
            }
            int width = Math.max(1, imageView.getWidth());
            // Keeps the image's aspect ratio at the view's width.
            decodeBitmap(width, Math.max(1, width * dimensions.y / Math.max(1, dimensions.x)),
                    bitmap -> {
                        imageView.setImageBitmap(bitmap);
                        if (listener != null) {
                            listener.onDrawableLoaded();
                        }
                    });
        });
    }
}
