package com.google.android.apps.wallpaper.interceptor;

import android.app.PendingIntent;
import android.os.Parcelable;
import android.util.Log;

import io.grpc.ClientCall$Listener;
import io.grpc.ForwardingClientCallListener$SimpleForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.Metadata$LazyStreamBinaryKey;
import io.grpc.Status;
import io.grpc.binder.internal.MetadataHelper$ParcelableMetadataMarshaller;

import java.lang.invoke.VarHandle;

/**
 * A {@link ForwardingClientCallListener$SimpleForwardingClientCallListener} that listens for the
 * close of a gRPC call and attempts to intercept a {@link PendingIntent} from the trailers.
 *
 * <p>On close of the gRPC call, the Connected Apps {@link PendingIntent} is read from the trailers
 * and stored in the interceptor's {@link PendingIntentProvider}, or cleared there if absent.
 */
public final class WallpaperPickerGoogleInterceptor$interceptCall$1$start$1
        extends ForwardingClientCallListener$SimpleForwardingClientCallListener {

    private static final String TAG = "WallpaperPickerGoogleInterceptor";

    public final WallpaperPickerGoogleInterceptor this$0;

    public WallpaperPickerGoogleInterceptor$interceptCall$1$start$1(
            ClientCall$Listener delegate,
            WallpaperPickerGoogleInterceptor interceptor) {
        super(delegate);
        this$0 = interceptor;
    }

    @Override
    public final void onClose(Status status, Metadata trailers) {
        Log.d(TAG, "Client call closed with status");
        PendingIntentProvider pendingIntentProvider = this$0.pendingIntentProvider;

        Parcelable.Creator<PendingIntent> creator = PendingIntent.CREATOR;
        MetadataHelper$ParcelableMetadataMarshaller marshaller =
                new MetadataHelper$ParcelableMetadataMarshaller(creator);
        // gRPC treats names ending in "-bin" as binary metadata, so the value goes through the
        // PendingIntent parcelable marshaller rather than being read as ASCII text.
        Metadata$LazyStreamBinaryKey key =
                new Metadata$LazyStreamBinaryKey(marshaller, "connected_apps_activity-bin", false);
        key.marshaller = marshaller;
        VarHandle.storeStoreFence();

        PendingIntent intercepted = (PendingIntent) trailers.get(key);
        if (intercepted != null) {
            Log.d(TAG, "Intercepted Connected Apps Intent from trailers.");
        } else {
            Log.d(TAG, "No Connected Apps Intent found in trailers to intercept.");
            intercepted = null;
        }
        // The provider is always overwritten, so an intent left from an earlier call is cleared
        // when this call's trailers carry none.
        if (intercepted != null) {
            Log.d(TAG, "Client intercepted Connected Apps Intent from trailers.");
            pendingIntentProvider.pendingIntent = intercepted;
        } else {
            Log.d(TAG, "Client No Connected Apps Intent found in trailers.");
            pendingIntentProvider.pendingIntent = null;
        }

        // Forwarded last, so the provider already holds this call's intent when the delegate sees
        // the close.
        super.onClose(status, trailers);
    }
}
