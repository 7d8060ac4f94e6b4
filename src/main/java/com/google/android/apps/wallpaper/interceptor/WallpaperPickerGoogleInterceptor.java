package com.google.android.apps.wallpaper.interceptor;

import android.app.PendingIntent;
import android.os.Parcelable;
import android.util.Log;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.binder.ParcelableUtils;

/** Captures the Connected Apps {@link PendingIntent} that the photos service sends in trailers. */
public final class WallpaperPickerGoogleInterceptor implements ClientInterceptor {
    public PendingIntentProvider pendingIntentProvider;

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(
                next.newCall(method, callOptions)) {
            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                super.start(new TrailersListener<>(responseListener,
                        WallpaperPickerGoogleInterceptor.this), headers);
            }
        };
    }

    /**
     * A {@link ForwardingClientCallListener.SimpleForwardingClientCallListener} that listens for the
     * close of a gRPC call and attempts to intercept a {@link PendingIntent} from the trailers.
     *
     * <p>On close of the gRPC call, the Connected Apps {@link PendingIntent} is read from the trailers
     * and stored in the interceptor's {@link PendingIntentProvider}, or cleared there if absent.
     */
    private static final class TrailersListener<RespT>
            extends ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT> {

        private static final String TAG = "WallpaperPickerGoogleInterceptor";

        public final WallpaperPickerGoogleInterceptor interceptor;

        public TrailersListener(
                ClientCall.Listener<RespT> delegate,
                WallpaperPickerGoogleInterceptor interceptor) {
            super(delegate);
            this.interceptor = interceptor;
        }

        @Override
        public final void onClose(Status status, Metadata trailers) {
            Log.d(TAG, "Client call closed with status");
            PendingIntentProvider pendingIntentProvider = interceptor.pendingIntentProvider;

            Parcelable.Creator<PendingIntent> creator = PendingIntent.CREATOR;
            // gRPC treats names ending in "-bin" as binary metadata, so the value goes through the
            // PendingIntent parcelable marshaller rather than being read as ASCII text.
            Metadata.Key<PendingIntent> key =
                    ParcelableUtils.metadataKey("connected_apps_activity-bin", creator);

            PendingIntent intercepted = trailers.get(key);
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
}
