package com.google.android.apps.wallpaper.category.client;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedServiceGrpc$DataSeedServiceFutureStub;
import com.google.android.apps.wallpaper.category.providers.PackServiceProviderImpl;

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
import io.grpc.stub.MetadataUtils$MetadataCapturingClientInterceptor;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds a client that binds to the customization bundle's data seed service over a new binder
 * gRPC channel.
 */
public final class PackApiClient_Factory implements Provider {
  public Provider packServiceProvider;

  @Override
  public final Object get() {
    PackServiceProviderImpl serviceProvider = (PackServiceProviderImpl) packServiceProvider.get();
    PackApiClient client = new PackApiClient();
    UntrustedSecurityPolicies$1 securityPolicy = new UntrustedSecurityPolicies$1();
    ComponentName name = new ComponentName("com.google.android.apps.pixel.customizationbundle",
        "com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedEndpointService");
    // The component name pins the exact service, and the action is the one binder gRPC servers
    // expect.
    BinderChannelBuilder builder = BinderChannelBuilder.forAddress(
        new AndroidComponentAddress(new Intent("grpc.io.action.BIND").setComponent(name)),
        serviceProvider.context);
    // Default flags plus BIND_IMPORTANT.
    int flagBits = BindServiceFlags.DEFAULTS.flags | 0x40;
    // A new flags object keeps the shared DEFAULTS value from being changed.
    BindServiceFlags flags = new BindServiceFlags();
    flags.flags = flagBits;
    builder.bindServiceFlags = flags;
    builder.securityPolicy = securityPolicy;
    builder.inboundParcelablePolicy = new InboundParcelablePolicy(true, true);
    // Each get() binds a separate channel, and this factory never shuts it down.
    ManagedChannel channel = builder.build();
    AtomicReference trailersCapture = new AtomicReference<>();
    CallOptions options =
        CallOptions.DEFAULT.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls$StubType.FUTURE);
    // Fresh capture references on each get(), so captured metadata is per client.
    AtomicReference headersCapture = new AtomicReference<>();
    ClientInterceptor[] interceptors = new ClientInterceptor[1];
    MetadataUtils$MetadataCapturingClientInterceptor interceptor =
        new MetadataUtils$MetadataCapturingClientInterceptor();
    interceptor.headersCapture = headersCapture;
    interceptor.trailersCapture = trailersCapture;
    interceptors[0] = interceptor;
    // The interceptor sits between the stub and the binder channel, so it sees every call made
    // through mApiStub.
    Channel interceptedChannel = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
    client.mApiStub = new DataSeedServiceGrpc$DataSeedServiceFutureStub(interceptedChannel, options);
    return client;
  }
}
