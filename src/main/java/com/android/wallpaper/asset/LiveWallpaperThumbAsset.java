/*
 * Loads a live wallpaper thumbnail as a Drawable, from the thumbnail URI when one is given and
 * otherwise from the wallpaper info, and caches it when asked to. Bitmap decoding draws that
 * drawable into a bitmap of the target size on the shared executor and posts the result to the
 * main thread. Raw dimensions come from the drawable's intrinsic size. Equality compares the
 * wallpaper component and the thumbnail URI.
 */
package com.android.wallpaper.asset;

import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * The thumbnail of a live wallpaper: the image at its thumbnail URI when it has one, else the
 * thumbnail its service declares.
 */
public class LiveWallpaperThumbAsset extends Asset {
    private static final String TAG = "LiveWallpaperThumbAsset";

    protected final Context mContext;
    protected final WallpaperInfo mInfo;
    private final Uri mThumbnailUri;
    private final boolean mShouldCacheThumbnail;
    /**
     * Null until a thumbnail has been loaded with caching on. A failed load leaves it null, so the
     * next call tries again.
     */
    private Drawable mCachedThumbnail;

    public LiveWallpaperThumbAsset(Context context, WallpaperInfo info, Uri thumbnailUri,
            boolean shouldCacheThumbnail) {
        mContext = context.getApplicationContext();
        mInfo = info;
        mThumbnailUri = thumbnailUri;
        mShouldCacheThumbnail = shouldCacheThumbnail;
    }

    public LiveWallpaperThumbAsset(Context context, WallpaperInfo info) {
        // Without a URI, the thumbnail comes from the one the wallpaper service declares, and
        // caching is on.
        this(context, info, null, true);
    }

    /** Loads the thumbnail; blocking, so it runs off the main thread. Null when there is none. */
    public Drawable getThumbnailDrawable() {
        if (mCachedThumbnail != null) {
            return mCachedThumbnail;
        }
        Drawable thumbnail = null;
        if (mThumbnailUri != null) {
            // Try-with-resources closes the stream. If the resolver returns a null stream,
            // Drawable.createFromStream returns null.
            try (InputStream in = mContext.getContentResolver().openInputStream(mThumbnailUri)) {
                thumbnail = Drawable.createFromStream(in, mThumbnailUri.toString());
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "Unable to load thumbnail " + mThumbnailUri, e);
            }
        } else {
            // WallpaperInfo.loadThumbnail returns null when the service declares no thumbnail.
            thumbnail = mInfo.loadThumbnail(mContext.getPackageManager());
        }
        // A null result stored here leaves the cache empty, so a later call loads again.
        if (mShouldCacheThumbnail) {
            mCachedThumbnail = thumbnail;
        }
        return thumbnail;
    }

    @Override
    public void decodeBitmap(int targetWidth, int targetHeight, boolean shouldRecycleExisting,
            BitmapReceiver receiver) {
        sExecutor.execute(() -> {
            Drawable thumbnail = getThumbnailDrawable();
            Bitmap bitmap = null;
            if (thumbnail != null) {
                // The drawable is stretched to exactly the target size, without keeping its aspect
                // ratio. A 360x640 thumbnail decoded at 100x100 fills the whole square.
                bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                Drawable.ConstantState state = thumbnail.getConstantState();
                // A new drawable from the constant state gets its own bounds, so the cached
                // drawable's bounds stay unchanged.
                Drawable drawable = state != null ? state.newDrawable() : thumbnail;
                drawable.setBounds(0, 0, targetWidth, targetHeight);
                drawable.draw(new Canvas(bitmap));
            }
            // With no thumbnail, the receiver gets null.
            decodeBitmapCompleted(receiver, bitmap);
        });
    }

    @Override
    public void decodeRawDimensions(DimensionsReceiver receiver) {
        sExecutor.execute(() -> {
            Drawable thumbnail = getThumbnailDrawable();
            // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable with no intrinsic
            // size, such as a plain color.
            Point dimensions = thumbnail == null ? null
                    : new Point(thumbnail.getIntrinsicWidth(), thumbnail.getIntrinsicHeight());
            // Posted to the main looper, so the receiver runs on the main thread, just as bitmap
            // results do.
            new Handler(Looper.getMainLooper()).post(() -> receiver.onDimensionsDecoded(dimensions));
        });
    }

    @Override
    public void loadDrawable(Context context, ImageView imageView, int placeholderColor) {
        imageView.setBackgroundColor(placeholderColor);
        sExecutor.execute(() -> {
            Drawable thumbnail = getThumbnailDrawable();
            // View.post runs the update on the main thread. A null thumbnail clears the image.
            imageView.post(() -> imageView.setImageDrawable(thumbnail));
        });
    }

    @Override
    public boolean equals(Object other) {
        // Because the URIs are compared too, two thumbnails of the same wallpaper with different
        // URIs are not equal.
        return other instanceof LiveWallpaperThumbAsset
                && mInfo.getComponent().equals(((LiveWallpaperThumbAsset) other).mInfo.getComponent())
                && Objects.equals(mThumbnailUri, ((LiveWallpaperThumbAsset) other).mThumbnailUri);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal assets get equal hash codes.
        return Objects.hash(mInfo.getComponent(), mThumbnailUri);
    }
}
