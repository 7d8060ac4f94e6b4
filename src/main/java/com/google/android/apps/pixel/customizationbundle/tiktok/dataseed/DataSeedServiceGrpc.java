package com.google.android.apps.pixel.customizationbundle.tiktok.dataseed;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractFutureStub;

/** gRPC stubs of the customization bundle's data seed service. */
public final class DataSeedServiceGrpc {
  private DataSeedServiceGrpc() {}

  /**
   * Built and cached by the first seeding-data call; volatile, so a descriptor set by one thread is
   * visible to the others.
   */
  public static volatile MethodDescriptor<WallpaperPickerSeedingDataRequest, WallpaperPickerSeedingDataResponse>
      getGetWallpaperPickerSeedingDataMethod;

  /** Creates a stub whose calls return futures. */
  public static DataSeedServiceFutureStub newFutureStub(Channel channel) {
    return AbstractFutureStub.newStub(DataSeedServiceFutureStub::new, channel);
  }

  public static final class DataSeedServiceFutureStub
      extends AbstractFutureStub<DataSeedServiceFutureStub> {
    private DataSeedServiceFutureStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected DataSeedServiceFutureStub build(Channel channel, CallOptions callOptions) {
      return new DataSeedServiceFutureStub(channel, callOptions);
    }
  }
}
