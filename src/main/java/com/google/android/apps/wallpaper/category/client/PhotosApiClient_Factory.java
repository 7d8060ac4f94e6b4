/*
 * Assembles a PhotosApiClient from three injected providers: an app context, the pending-intent
 * provider, and the service provider, which supplies a binding context and a ready interceptor. It
 * opens a binder gRPC channel to the named curated-wallpapers service, wraps it in that
 * interceptor and builds the future stub on top. Each get() produces a new client with its own
 * channel and executor.
 */
package com.google.android.apps.wallpaper.category.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.PhotosCuratedWallpapersApiServiceGrpc;
import com.google.android.apps.wallpaper.category.providers.PhotoServiceProviderImpl;
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider;

import dagger.internal.Provider;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.binder.AndroidComponentAddress;
import io.grpc.binder.BindServiceFlags;
import io.grpc.binder.BinderChannelBuilder;
import io.grpc.binder.InboundParcelablePolicy;
import io.grpc.binder.SecurityPolicy;
import io.grpc.binder.UntrustedSecurityPolicies;

import java.util.Arrays;
import java.util.concurrent.Executors;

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
    // There is one thread per client, so tasks queued on this executor run one at a time in the
    // order they were submitted.
    client.mExecutorService = Executors.newSingleThreadExecutor();
    // mContext comes from contextProvider, while the channel below binds through the service
    // provider's own context, and the two may differ.
    client.mContext = context;
    SecurityPolicy securityPolicy = UntrustedSecurityPolicies.untrustedPublic();
    ComponentName name = new ComponentName("com.google.android.apps.photos",
        "com.google.android.apps.photos.curatedwallpapers.apiservice.PhotosCuratedWallpapersApiService");
    Intent intent = new Intent("grpc.io.action.BIND").setComponent(name);
    BinderChannelBuilder builder = BinderChannelBuilder.forAddress(AndroidComponentAddress.forBindIntent(intent),
        serviceProvider.context);
    // Default flags plus BIND_IMPORTANT.
    builder.setBindServiceFlags(BindServiceFlags.DEFAULTS.toBuilder().setImportant(true).build());
    builder.securityPolicy(securityPolicy);
    builder.inboundParcelablePolicy(InboundParcelablePolicy.newBuilder()
        .setAcceptParcelableMetadataValues(true).setAcceptParcelableMessages(true).build());
    ManagedChannel channel = builder.build();
    ClientInterceptor[] interceptors = new ClientInterceptor[1];
    // Unlike the other client factories here, this one does not build its interceptor but takes it
    // from the service provider, so every call on mApiStub passes through that provider's
    // interceptor.
    interceptors[0] = serviceProvider.wallpaperPickerGoogleInterceptor;
    Channel interceptedChannel = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
    client.mApiStub = PhotosCuratedWallpapersApiServiceGrpc.newFutureStub(interceptedChannel);
    // completeWhenDone reads the pending intent from this provider when a call fails.
    client.mPendingIntentProvider = intentProvider;
    return client;
  }
}
