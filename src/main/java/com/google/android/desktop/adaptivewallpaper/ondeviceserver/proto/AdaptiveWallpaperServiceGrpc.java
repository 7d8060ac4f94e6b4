/*
 * Gives clients of the adaptive wallpaper service a stub whose calls return futures. newFutureStub
 * wraps a channel, and the stub's build makes a fresh copy whenever call options change.
 */
package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractFutureStub;

abstract public class AdaptiveWallpaperServiceGrpc {

  /**
   * Volatile, so a descriptor assigned on one thread is visible to all others.
   */
  public static volatile MethodDescriptor<Request, Response> getRequestDataMethod;

  /** Creates a stub whose calls return futures. */
  public static AdaptiveWallpaperServiceFutureStub newFutureStub(Channel channel) {
    return AbstractFutureStub.newStub(AdaptiveWallpaperServiceFutureStub::new, channel);
  }

  public static final class AdaptiveWallpaperServiceFutureStub
      extends AbstractFutureStub<AdaptiveWallpaperServiceFutureStub> {
    private AdaptiveWallpaperServiceFutureStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Invoked when a call-option method such as withDeadline returns a new stub on the same
     * channel.
     */
    @Override
    protected AdaptiveWallpaperServiceFutureStub build(Channel channel, CallOptions callOptions) {
      return new AdaptiveWallpaperServiceFutureStub(channel, callOptions);
    }
  }
}
