/*
 * Provides live wallpaper thumbnails in two ways: as a scaled bitmap built on a background thread,
 * or through Glide into an ImageView. decodeBitmap uses getThumbnailDrawable, which picks one
 * layer when the thumbnail is layered. loadDrawable hands the asset itself to Glide.
 */
package com.google.android.apps.wallpaper.asset;

import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.LiveWallpaperThumbAsset;
import com.android.wallpaper.module.DeviceColorLayerResolver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GoogleLiveWallpaperThumbAsset extends LiveWallpaperThumbAsset
        implements DrawableSource {
    /**
     * A cached pool shared by every instance, so idle threads are reused and new ones are created
     * only when all are busy.
     */
    public static final ExecutorService sExecutorService = Executors.newCachedThreadPool();

    public GoogleLiveWallpaperThumbAsset(Context context, WallpaperInfo wallpaperInfo, Uri profileImageUri, boolean isProfileImageVisible) {
        super(context, wallpaperInfo, profileImageUri, isProfileImageVisible);
    }

    public GoogleLiveWallpaperThumbAsset(Context applicationContext, WallpaperInfo wallpaperInfo) {
        super(applicationContext, wallpaperInfo);
    }

    @Override
    public final void decodeBitmap(final int targetWidth, final int targetHeight, final boolean shouldRecycleExisting, final Asset.BitmapReceiver receiver) {
        // Decoding runs on a pooled thread, not the caller's. The result reaches the receiver
        // through Asset.decodeBitmapCompleted.
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                Drawable thumbnail = GoogleLiveWallpaperThumbAsset.this.getThumbnailDrawable();
                // Any thumbnail that is not a BitmapDrawable, including a chosen layer of another
                // type, reports null to the receiver.
                if (thumbnail instanceof BitmapDrawable) {
                    Bitmap finalBitmap = ((BitmapDrawable) thumbnail).getBitmap();
                    // Scales to exactly targetWidth by targetHeight with filtering, so the aspect
                    // ratio may change.
                    Asset.decodeBitmapCompleted(receiver, Bitmap.createScaledBitmap(finalBitmap, targetWidth, targetHeight, true));
                    return;
                }
                Asset.decodeBitmapCompleted(receiver, null);
            }
        });
    }

    @Override
    public final void loadDrawable(Context context, final ImageView imageView, int placeholderColor) {
        // The background and the placeholder share one color, so the view looks the same before
        // and after the load starts, and the cross-fade begins from it.
        imageView.setBackgroundColor(placeholderColor);
        Glide.with(context).as(Drawable.class).load(this).apply(RequestOptions.centerCropTransform().placeholder(new ColorDrawable(placeholderColor))).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public final Drawable getThumbnailDrawable() {
        Drawable drawable = this.mInfo.loadThumbnail(this.mContext.getPackageManager());
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Clamps to the last layer. For example, an index of 3 with 2 layers gives min(3, 1) =
            // 1.
            return layerDrawable.getDrawable(Math.min(DeviceColorLayerResolver.LAYER_INDEX, layerDrawable.getNumberOfLayers() - 1));
        }
        return drawable;
    }
}
