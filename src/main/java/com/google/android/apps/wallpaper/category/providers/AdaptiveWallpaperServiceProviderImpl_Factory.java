/*
 * Creates an AdaptiveWallpaperServiceProviderImpl whose channel is a gRPC binder channel to an
 * endpoint service in another on-device package. get() takes the Context from its provider and
 * addresses the service with an explicit intent carrying the gRPC bind action. It applies
 * important bind flags, an untrusted-public security policy and a policy accepting Parcelable
 * payloads, then builds the channel and fences before returning.
 */
package com.google.android.apps.wallpaper.category.providers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import dagger.internal.Provider;

import io.grpc.binder.AndroidComponentAddress;
import io.grpc.binder.BindServiceFlags;
import io.grpc.binder.BinderChannelBuilder;
import io.grpc.binder.InboundParcelablePolicy;
import io.grpc.binder.SecurityPolicy;
import io.grpc.binder.UntrustedSecurityPolicies;

import java.lang.invoke.VarHandle;

/**
 * Supplies a `AdaptiveWallpaperServiceProviderImpl` instance configured to
 * connect to the Adaptive Wallpaper service.
 *
 * <p>This factory utilizes Dagger for dependency injection.
 */
public final class AdaptiveWallpaperServiceProviderImpl_Factory implements Provider<AdaptiveWallpaperServiceProviderImpl> {
  /**
   * Must be set before get() is called, or get() throws NullPointerException.
   */
  public Provider<Context> contextProvider;

  @Override
  public AdaptiveWallpaperServiceProviderImpl get() {
    Context context = contextProvider.get();
    AdaptiveWallpaperServiceProviderImpl instance = new AdaptiveWallpaperServiceProviderImpl();
    SecurityPolicy securityPolicy = UntrustedSecurityPolicies.untrustedPublic();
    ComponentName serviceName = new ComponentName("com.google.android.desktop.adaptivewallpaper",
        "com.google.android.desktop.adaptivewallpaper.ondeviceserver.AdaptiveWallpaperEndpointService");
    BinderChannelBuilder builder = BinderChannelBuilder.forAddress(AndroidComponentAddress.forBindIntent(new Intent("grpc.io.action.BIND")
        .setComponent(serviceName)), context);
    // Default bind flags plus Context.BIND_IMPORTANT.
    builder.setBindServiceFlags(BindServiceFlags.DEFAULTS.toBuilder().setImportant(true).build());
    builder.securityPolicy(securityPolicy);
    // Both acceptances are switched on, letting Parcelable values arrive in inbound messages and
    // metadata.
    builder.inboundParcelablePolicy(InboundParcelablePolicy.newBuilder()
        .setAcceptParcelableMetadataValues(true).setAcceptParcelableMessages(true).build());
    instance.channel = builder.build();
    // Orders the channel write before the instance reference is handed out.
    VarHandle.storeStoreFence();
    return instance;
  }
}
