/*
 * Fetches adaptive wallpaper data with one unary gRPC call on the IO dispatcher.
 * requestWallpaperData builds an empty Request and gets the method descriptor, creating and
 * caching it on first use. It sends the call through the stub's channel and call options and
 * blocks on the future inside withContext, so the caller suspends instead of blocking.
 */
package com.google.android.apps.wallpaper.category.client

import com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.AdaptiveWallpaperServiceGrpc
import com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.Request
import com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.Response
import io.grpc.MethodDescriptor
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ClientCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdaptiveWallpaperServiceClientImpl {

    /**
     * lateinit, so it must be assigned before requestWallpaperData is called, or the access
     * throws.
     */
    lateinit var mApiStub: AdaptiveWallpaperServiceGrpc.AdaptiveWallpaperServiceFutureStub

    /**
     * A failed call is rethrown from get() as an ExecutionException and escapes this suspend
     * function to the caller.
     */
    suspend fun requestWallpaperData(): Response {
        return withContext(Dispatchers.IO) {
            val request = Request.newBuilder().build()
            // The method descriptor is created once and cached on the gRPC class.
            val requestDataMethod =
                    AdaptiveWallpaperServiceGrpc.getRequestDataMethod
                            ?: synchronized(AdaptiveWallpaperServiceGrpc::class.java) {
                                // Checked again under the class lock, so racing threads build the
                                // descriptor only once and share the stored one.
                                AdaptiveWallpaperServiceGrpc.getRequestDataMethod
                                        ?: MethodDescriptor.newBuilder<Request, Response>()
                                                .setType(MethodDescriptor.MethodType.UNARY)
                                                .setFullMethodName(
                                                        MethodDescriptor.generateFullMethodName(
                                                                "com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.AdaptiveWallpaperService",
                                                                "RequestData"))
                                                .setSampledToLocalTracing(true)
                                                .setRequestMarshaller(ProtoLiteUtils.marshaller(Request.getDefaultInstance()))
                                                .setResponseMarshaller(ProtoLiteUtils.marshaller(Response.getDefaultInstance()))
                                                .build()
                                                .also { AdaptiveWallpaperServiceGrpc.getRequestDataMethod = it }
                            }
            // The value of this blocking get() becomes the result of withContext and so the
            // function's return value.
            ClientCalls.futureUnaryCall(
                    mApiStub.channel.newCall(requestDataMethod, mApiStub.callOptions),
                    request)
                    .get()
        }
    }
}
