/*
 * Builds a PackApiClient whose future stub reaches a data seed service in another app over a
 * binder gRPC channel. The channel is addressed by an explicit bind intent to the named component
 * and binds through the service provider's context. The security and inbound-parcelable policies
 * go on the builder before build(). The built channel is then wrapped in a metadata-capturing
 * interceptor, and the stub is made on the wrapped channel. Each get() creates a fresh channel and
 * client.
 */
package com.google.android.apps.wallpaper.category.client;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedServiceGrpc;
import com.google.android.apps.wallpaper.category.providers.PackServiceProviderImpl;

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
import io.grpc.stub.MetadataUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class PackApiClient_Factory implements Provider {
  public Provider packServiceProvider;

  @Override
  public final Object get() {
    PackServiceProviderImpl serviceProvider = (PackServiceProviderImpl) packServiceProvider.get();
    PackApiClient client = new PackApiClient();
    SecurityPolicy securityPolicy = UntrustedSecurityPolicies.untrustedPublic();
    ComponentName name = new ComponentName("com.google.android.apps.pixel.customizationbundle",
        "com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedEndpointService");
    // The grpc.io.action.BIND action combined with an explicit component makes the address resolve
    // to exactly that service rather than to any service matching the action.
    BinderChannelBuilder builder = BinderChannelBuilder.forAddress(
        AndroidComponentAddress.forBindIntent(new Intent("grpc.io.action.BIND").setComponent(name)),
        serviceProvider.context);
    // Default flags plus BIND_IMPORTANT.
    builder.setBindServiceFlags(BindServiceFlags.DEFAULTS.toBuilder().setImportant(true).build());
    builder.securityPolicy(securityPolicy);
    // Accepting parcelables for both metadata values and messages lets the server send Android
    // Parcelable values, which the channel would otherwise refuse.
    builder.inboundParcelablePolicy(InboundParcelablePolicy.newBuilder()
        .setAcceptParcelableMetadataValues(true).setAcceptParcelableMessages(true).build());
    ManagedChannel channel = builder.build();
    AtomicReference trailersCapture = new AtomicReference<>();
    AtomicReference headersCapture = new AtomicReference<>();
    ClientInterceptor[] interceptors = new ClientInterceptor[1];
    interceptors[0] = MetadataUtils.newCaptureMetadataInterceptor(headersCapture, trailersCapture);
    Channel interceptedChannel = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
    client.mApiStub = DataSeedServiceGrpc.newFutureStub(interceptedChannel);
    return client;
  }
}
