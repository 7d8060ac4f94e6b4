/*
 * Fetches pack-theme seeding data with one blocking gRPC unary call and copies the reply into a
 * PackThemeData. invoke builds an empty request and gets the method descriptor, creating and
 * caching it on first use. It sends the call through the channel and call options of the stub held
 * by the shared PackApiClient, then waits on the returned future. Once the reply arrives, the flat
 * fields and the two nested theme-pack messages are mapped one to one.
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

/**
 * The stub in client is lateinit, so it must be assigned before invoke runs, or reading mApiStub
 * throws UninitializedPropertyAccessException.
 */
class PackApiClientGetPackSeedingData2(private val client: PackApiClient) {
    /**
     * Blocks the calling thread until the reply arrives; a failed call surfaces from get() as an
     * ExecutionException, and an interrupt while waiting as an InterruptedException.
     */
    operator fun invoke(): PackThemeData {
            val request = WallpaperPickerSeedingDataRequest.newBuilder().build()
            // The method descriptor is created once and cached on the gRPC class.
            val getWallpaperPickerSeedingDataMethod =
                    DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod
                            ?: synchronized(DataSeedServiceGrpc::class.java) {
                                // The descriptor is read again under the lock, so two threads that
                                // both saw null do not each build one; the first stores it and the
                                // second reuses it.
                                DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod
                                        ?: MethodDescriptor.newBuilder<WallpaperPickerSeedingDataRequest, WallpaperPickerSeedingDataResponse>()
                                                .setType(MethodDescriptor.MethodType.UNARY)
                                                .setFullMethodName(
                                                        MethodDescriptor.generateFullMethodName(
                                                                "com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.proto.DataSeedService",
                                                                "GetWallpaperPickerSeedingData"))
                                                .setSampledToLocalTracing(true)
                                                .setRequestMarshaller(ProtoLiteUtils.marshaller(WallpaperPickerSeedingDataRequest.getDefaultInstance()))
                                                .setResponseMarshaller(ProtoLiteUtils.marshaller(WallpaperPickerSeedingDataResponse.getDefaultInstance()))
                                                .build()
                                                .also { DataSeedServiceGrpc.getGetWallpaperPickerSeedingDataMethod = it }
                            }
            // futureUnaryCall returns a future, and the get() below turns it into a synchronous
            // call.
            val result =  ClientCalls.futureUnaryCall(
                    client.mApiStub.channel.newCall(getWallpaperPickerSeedingDataMethod, client.mApiStub.callOptions),
                    request)
                    .get()
        return run {
            // enableNavigation is always true here, whatever the reply contains.
            PackThemeData(
            showPackThemeBanner = result.showPackThemeBanner,
            showPackThemeChipButton = result.showPackThemeChipButton,
            enableNavigation = true,
            launchingDetailActivityClass = result.launchingDetailActivityClass,
            launchingPackageName = result.launchingPackageName,
            suggestedChipThemePackInfo = run {
                // If the reply leaves this nested message unset, the protobuf getter returns its
                // default instance, so ThemePackInfo gets default field values rather than a null.
                ThemePackInfo(
                        themeId = result.suggestedChipThemePackInfo.themeId,
                        title = result.suggestedChipThemePackInfo.title,
                        description = result.suggestedChipThemePackInfo.description,
                        thumbnailUri = result.suggestedChipThemePackInfo.thumbnailUri,
                        contentDescription = result.suggestedChipThemePackInfo.contentDescription,
                        launchingNavigationId = result.suggestedChipThemePackInfo.launchingNavigationId)
            },
            currentlyThemePackInfo = run {
                // Mapped the same way as the suggested pack, from the reply's
                // currentlyThemePackInfo message.
                ThemePackInfo(
                        themeId = result.currentlyThemePackInfo.themeId,
                        title = result.currentlyThemePackInfo.title,
                        description = result.currentlyThemePackInfo.description,
                        thumbnailUri = result.currentlyThemePackInfo.thumbnailUri,
                        contentDescription = result.currentlyThemePackInfo.contentDescription,
                        launchingNavigationId = result.currentlyThemePackInfo.launchingNavigationId)
            })
        }
    }
}
