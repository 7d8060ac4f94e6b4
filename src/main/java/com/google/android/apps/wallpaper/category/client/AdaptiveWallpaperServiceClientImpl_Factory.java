/*
 * Builds an AdaptiveWallpaperServiceClientImpl whose future stub talks over the ManagedChannel
 * held by the service provider. The channel is wrapped with one metadata-capturing interceptor, so
 * each call made through mApiStub passes through it. Each get() makes a new client, interceptor
 * and pair of capture references, while the channel is whatever the provider's instance holds.
 */
package com.google.android.apps.wallpaper.category.client;

import com.google.android.apps.wallpaper.category.providers.AdaptiveWallpaperServiceProviderImpl;
import com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.AdaptiveWallpaperServiceGrpc;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.stub.MetadataUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AdaptiveWallpaperServiceClientImpl_Factory implements Provider {
  public Provider adaptiveWallpaperServiceProvider;

  @Override
  public final Object get() {
    AdaptiveWallpaperServiceProviderImpl serviceProvider =
        (AdaptiveWallpaperServiceProviderImpl) adaptiveWallpaperServiceProvider.get();
    AdaptiveWallpaperServiceClientImpl client = new AdaptiveWallpaperServiceClientImpl();
    AtomicReference trailersCapture = new AtomicReference<>();
    ManagedChannel channel = serviceProvider.channel;
    AtomicReference headersCapture = new AtomicReference<>();
    ClientInterceptor[] interceptors = new ClientInterceptor[1];
    // The interceptor writes the most recently received response headers and trailers into these
    // two references.
    interceptors[0] = MetadataUtils.newCaptureMetadataInterceptor(headersCapture, trailersCapture);
    Channel interceptedChannel = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
    client.mApiStub = AdaptiveWallpaperServiceGrpc.newFutureStub(interceptedChannel);
    return client;
  }
}
