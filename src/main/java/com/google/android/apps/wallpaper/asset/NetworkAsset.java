package com.google.android.apps.wallpaper.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.android.wallpaper.asset.Asset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

/** An image on the wallpaper server, with a tiny version of it to show while it loads. */
public class NetworkAsset extends Asset {
    private static final String TAG = "NetworkAsset";

    private final Context mContext;
    private final Uri mUri;
    private final Uri mTinyUri;

    public NetworkAsset(Context context, Uri uri, Uri tinyUri) {
        mContext = context.getApplicationContext();
        mUri = uri;
        mTinyUri = tinyUri;
    }

    @Override
    public void decodeBitmap(int targetWidth, int targetHeight, boolean shouldRecycleExisting,
            BitmapReceiver receiver) {
        sExecutor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(mContext).asBitmap().load(mUri)
                        .submit(targetWidth, targetHeight).get();
            } catch (Exception e) {
                Log.w(TAG, "Unable to load " + mUri, e);
            }
            decodeBitmapCompleted(receiver, bitmap);
        });
    }

    @Override
    public void decodeRawDimensions(DimensionsReceiver receiver) {
        sExecutor.execute(() -> {
            Point dimensions = null;
            try {
                File file = Glide.with(mContext).downloadOnly().load(mUri).submit().get();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                dimensions = new Point(options.outWidth, options.outHeight);
            } catch (Exception e) {
                Log.w(TAG, "Unable to load " + mUri, e);
            }
            Point result = dimensions;
            new Handler(Looper.getMainLooper()).post(() -> receiver.onDimensionsDecoded(result));
        });
    }

    @Override
    public void loadDrawable(Context context, ImageView imageView, int placeholderColor) {
        imageView.setBackgroundColor(placeholderColor);
        Glide.with(context).load(mUri).thumbnail(Glide.with(context).load(mTinyUri))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
