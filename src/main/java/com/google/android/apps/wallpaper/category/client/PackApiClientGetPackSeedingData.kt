/*
 * Fetches theme-pack seeding data from a gRPC data-seed service and converts it into a
 * PackThemeData. The work runs on the IO dispatcher and follows four steps: build an empty
 * request, create or reuse a shared unary method descriptor, make a blocking call through the
 * client's stub channel and call options, and copy the response fields into PackThemeData.
 */
package com.google.android.apps.wallpaper.category.client

import com.android.customization.packtheme.data.PackThemeData
import com.android.customization.packtheme.data.ThemePackInfo
import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedServiceGrpc
import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.WallpaperPickerSeedingDataRequest
import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.WallpaperPickerSeedingDataResponse
import io.grpc.MethodDescriptor
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ClientCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers must be in a coroutine. The blocking wait happens on an IO thread, so the caller's
 * dispatcher is not held.
 */
suspend fun PackApiClient.getPackSeedingData(): PackThemeData =
    withContext(Dispatchers.IO) {
        // The request sets no fields, so the server gets a default-valued message.
        val request = WallpaperPickerSeedingDataRequest.newBuilder().build()
        val apiStub = mApiStub

        // Lazily create and cache the unary method descriptor.
        var method = DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod
        if (method == null) {
            // Locking on the class object means concurrent first callers build the descriptor only
            // once. The second read inside the lock catches a descriptor that another thread
            // stored after the outer check.
            synchronized(DataSeedServiceGrpc::class.java) {
                method = DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod
                if (method == null) {
                    method =
                        MethodDescriptor.newBuilder<WallpaperPickerSeedingDataRequest, WallpaperPickerSeedingDataResponse>()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(
                                MethodDescriptor.generateFullMethodName(
                                    "com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.proto.DataSeedService",
                                    "GetWallpaperPickerSeedingData"
                                )
                            )
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(
                                ProtoLiteUtils.marshaller(WallpaperPickerSeedingDataRequest.getDefaultInstance())
                            )
                            .setResponseMarshaller(
                                ProtoLiteUtils.marshaller(WallpaperPickerSeedingDataResponse.getDefaultInstance())
                            )
                            .build()
                    // Storing the descriptor in the shared field lets later calls skip the lock
                    // entirely.
                    DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod = method
                }
            }
        }

        // get() blocks until the call completes. An RPC failure surfaces as an ExecutionException
        // thrown out of this suspend function.
        val response =
            ClientCalls.futureUnaryCall(apiStub.channel.newCall(method, apiStub.callOptions), request).get()

        // The third argument is always true, whatever the response holds. The two ThemePackInfo
        // values come from the suggested-chip info and the currentlyThemePackInfo field, in that
        // order.
        PackThemeData(
            response.showPackThemeBanner,
            response.showPackThemeChipButton,
            true,
            response.launchingDetailActivityClass,
            response.launchingPackageName,
            ThemePackInfo(
                response.suggestedChipThemePackInfo.themeId,
                response.suggestedChipThemePackInfo.title,
                response.suggestedChipThemePackInfo.description,
                response.suggestedChipThemePackInfo.thumbnailUri,
                response.suggestedChipThemePackInfo.contentDescription,
                response.suggestedChipThemePackInfo.launchingNavigationId
            ),
            ThemePackInfo(
                response.currentlyThemePackInfo.themeId,
                response.currentlyThemePackInfo.title,
                response.currentlyThemePackInfo.description,
                response.currentlyThemePackInfo.thumbnailUri,
                response.currentlyThemePackInfo.contentDescription,
                response.currentlyThemePackInfo.launchingNavigationId
            )
        )
    }
