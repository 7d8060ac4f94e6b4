package com.google.android.apps.wallpaper.category.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.PhotosCuratedWallpapersApiServiceGrpc$PhotosCuratedWallpapersApiServiceFutureStub;
import com.google.android.apps.wallpaper.category.providers.PhotoServiceProviderImpl;
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider;

import dagger.internal.Provider;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.binder.AndroidComponentAddress;
import io.grpc.binder.BindServiceFlags;
import io.grpc.binder.BinderChannelBuilder;
import io.grpc.binder.InboundParcelablePolicy;
import io.grpc.binder.UntrustedSecurityPolicies$1;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ClientCalls$StubType;

import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * Builds the Photos client over a binder gRPC channel to the Photos curated wallpapers service,
 * using the provider's shared interceptor.
 */
public final class PhotosApiClient_Factory implements Provider {
  public Provider contextProvider;

  public Provider pendingIntentProvider;

  public Provider photosServiceProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    PhotoServiceProviderImpl serviceProvider = (PhotoServiceProviderImpl) photosServiceProvider.get();
    PendingIntentProvider intentProvider = (PendingIntentProvider) pendingIntentProvider.get();
    PhotosApiClient client = new PhotosApiClient();
    // Each client gets its own single worker thread, so its queued tasks run one at a time in
    // submission order.
    client.mExecutorService = Executors.newSingleThreadExecutor();
    client.mContext = context;
    UntrustedSecurityPolicies$1 securityPolicy = new UntrustedSecurityPolicies$1();
    ComponentName name = new ComponentName("com.google.android.apps.photos",
        "com.google.android.apps.photos.curatedwallpapers.apiservice.PhotosCuratedWallpapersApiService");
    Intent intent = new Intent("grpc.io.action.BIND").setComponent(name);
    // The channel binds with the service provider's context, not the injected context stored in
    // mContext.
    BinderChannelBuilder builder = BinderChannelBuilder.forAddress(new AndroidComponentAddress(intent),
        serviceProvider.context);
    // Default flags plus BIND_IMPORTANT.
    int flagBits = BindServiceFlags.DEFAULTS.flags | 0x40;
    // A new flags object keeps the shared DEFAULTS value from being changed.
    BindServiceFlags flags = new BindServiceFlags();
    flags.flags = flagBits;
    builder.bindServiceFlags = flags;
    builder.securityPolicy = securityPolicy;
    builder.inboundParcelablePolicy = new InboundParcelablePolicy(true, true);
    ManagedChannel channel = builder.build();
    ClientInterceptor[] interceptors = new ClientInterceptor[1];
    CallOptions options =
        CallOptions.DEFAULT.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls$StubType.FUTURE);
    // Unlike the other clients, this one uses the provider's shared interceptor instead of a new
    // metadata-capturing one.
    interceptors[0] = serviceProvider.wallpaperPickerGoogleInterceptor;
    Channel interceptedChannel = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
    client.mApiStub =
        new PhotosCuratedWallpapersApiServiceGrpc$PhotosCuratedWallpapersApiServiceFutureStub(
            interceptedChannel, options);
    // PhotosApiResultRunnable reads the pending intent from this provider when a call fails.
    client.mPendingIntentProvider = intentProvider;
    return client;
  }
}
