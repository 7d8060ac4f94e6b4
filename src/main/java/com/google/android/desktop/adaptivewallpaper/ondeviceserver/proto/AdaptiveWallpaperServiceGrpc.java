package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import io.grpc.MethodDescriptor;

abstract public class AdaptiveWallpaperServiceGrpc {

  /**
   * Volatile, so a descriptor set by one thread is visible to the others.
   */
  public static volatile MethodDescriptor getRequestDataMethod;

}
