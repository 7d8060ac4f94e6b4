/*
 * Defines the client side of one unary gRPC method, GetMemoriesCollection, and a stub whose calls
 * return futures. The method descriptor is built on first use under double-checked locking and
 * kept in a volatile field, so later calls reuse one descriptor. The stub holds a channel and call
 * options; each call opens a new call on the channel and hands back a ListenableFuture of the
 * single reply. Messages are marshalled with protobuf-lite marshallers made from each message's
 * default instance.
 */
package com.google.android.apps.photos.curatedwallpapers.apiservice.proto;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.ClientCalls;

/** gRPC stubs of the Photos curated wallpapers API service. */
public final class PhotosCuratedWallpapersApiServiceGrpc {
  private PhotosCuratedWallpapersApiServiceGrpc() {}

  /**
   * generateFullMethodName joins this name and the method name with a slash to form the call's
   * path.
   */
  public static final String SERVICE_NAME =
      "com.google.android.apps.photos.curatedwallpapers.apiservice.proto.PhotosCuratedWallpapersApiService";

  /**
   * Volatile, so a descriptor built by one thread inside the lock is fully visible to threads that
   * read it without locking.
   */
  private static volatile MethodDescriptor<GetMemoriesCollectionRequest, GetMemoriesCollectionResponse>
      getGetMemoriesCollectionMethod;

  public static MethodDescriptor<GetMemoriesCollectionRequest, GetMemoriesCollectionResponse>
      getGetMemoriesCollectionMethod() {
    MethodDescriptor<GetMemoriesCollectionRequest, GetMemoriesCollectionResponse> method =
        getGetMemoriesCollectionMethod;
    // Fast path: once the descriptor exists, no lock is taken.
    if (method == null) {
      synchronized (PhotosCuratedWallpapersApiServiceGrpc.class) {
        // Read again under the lock, since another thread may have built the descriptor in
        // between; without this two descriptors could be made.
        method = getGetMemoriesCollectionMethod;
        if (method == null) {
          getGetMemoriesCollectionMethod = method =
              MethodDescriptor.<GetMemoriesCollectionRequest, GetMemoriesCollectionResponse>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(
                      MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMemoriesCollection"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(
                      ProtoLiteUtils.marshaller(GetMemoriesCollectionRequest.getDefaultInstance()))
                  .setResponseMarshaller(
                      ProtoLiteUtils.marshaller(GetMemoriesCollectionResponse.getDefaultInstance()))
                  .build();
        }
      }
    }
    return method;
  }

  /** Creates a stub whose calls return futures. */
  public static PhotosCuratedWallpapersApiServiceFutureStub newFutureStub(Channel channel) {
    // newStub passes the channel and default call options to the constructor reference.
    return AbstractFutureStub.newStub(PhotosCuratedWallpapersApiServiceFutureStub::new, channel);
  }

  public static final class PhotosCuratedWallpapersApiServiceFutureStub
      extends AbstractFutureStub<PhotosCuratedWallpapersApiServiceFutureStub> {
    private PhotosCuratedWallpapersApiServiceFutureStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base stub calls this to make a copy with changed call options, so an existing stub is
     * never altered.
     */
    @Override
    protected PhotosCuratedWallpapersApiServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new PhotosCuratedWallpapersApiServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<GetMemoriesCollectionResponse> getMemoriesCollection(
        GetMemoriesCollectionRequest request) {
      // The future completes with the one response, or fails with a StatusRuntimeException
      // carrying the call's status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMemoriesCollectionMethod(), getCallOptions()), request);
    }
  }
}
