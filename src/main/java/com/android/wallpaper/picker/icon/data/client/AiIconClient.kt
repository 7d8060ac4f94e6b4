/*
 * Fetches the current icon theme from an on-device gRPC server with one blocking unary call, run
 * on the IO dispatcher so the calling coroutine's thread is not blocked. The call goes over the
 * channel taken from the provider and uses the method descriptor built in the companion object.
 * The response is mapped to AiIconInfo, or to null when no theme is set or the call fails.
 */
package com.android.wallpaper.picker.icon.data.client

import android.util.Log
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl
import com.google.android.apps.ai.icons.ondeviceserver.proto.GetCurrentThemeRequest
import com.google.android.apps.ai.icons.ondeviceserver.proto.GetCurrentThemeResponse
import com.google.protobuf.ByteString
import io.grpc.CallOptions
import io.grpc.MethodDescriptor
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ClientCalls
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks the AI icon app's on-device server for the icon theme it made last. */
class AiIconClient(private val provider: AiIconServiceProviderImpl) {

    /** The current AI icon theme, or null when there is none or the server can't be reached. */
    suspend fun getAiIcon(): AiIconInfo? =
        withContext(Dispatchers.IO) {
            // Only StatusRuntimeException is caught, which covers gRPC failures such as an
            // unreachable server or a missed deadline; any other exception propagates to the
            // caller.
            try {
                // blockingUnaryCall waits up to ten seconds for the reply; past that the call
                // fails with DEADLINE_EXCEEDED, which the catch turns into null.
                val response =
                    ClientCalls.blockingUnaryCall(
                        provider.channel,
                        GET_CURRENT_THEME,
                        CallOptions.DEFAULT.withDeadlineAfter(10, TimeUnit.SECONDS),
                        GetCurrentThemeRequest.getDefaultInstance(),
                    )
                // An empty theme id is read as no theme, so null is returned even if other
                // response fields are set.
                if (response.launcherThemeId.isEmpty()) {
                    null
                } else {
                    // Optional fields are checked with their has-methods so an unset field becomes
                    // null rather than the proto default; for example, an unset themeVersion gives
                    // null, not 0.
                    AiIconInfo(
                        themeId = response.launcherThemeId,
                        icon = response.thumbnailImage,
                        isGenerating = response.isGenerating,
                        shaderCode = if (response.hasShaderInfo()) response.shaderInfo.shaderCode else null,
                        themeVersion = if (response.hasThemeVersion()) response.themeVersion else null,
                        styleName = if (response.hasStyleName()) response.styleName else null,
                    )
                }
            } catch (e: StatusRuntimeException) {
                Log.w(TAG, "Failed to get the current AI icon theme", e)
                null
            }
        }

    /**
     * icon holds the thumbnail bytes as the server sent them, without decoding.
     */
    data class AiIconInfo(
        val themeId: String,
        val icon: ByteString,
        val isGenerating: Boolean,
        val shaderCode: String? = null,
        val themeVersion: Int? = null,
        val styleName: String? = null,
    )

    private companion object {
        const val TAG = "AiIconClient"

        /**
         * The full method name must match the server's service and method exactly, and the lite
         * marshallers encode the request and decode the response.
         */
        val GET_CURRENT_THEME: MethodDescriptor<GetCurrentThemeRequest, GetCurrentThemeResponse> =
            MethodDescriptor.newBuilder<GetCurrentThemeRequest, GetCurrentThemeResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(
                    "com.google.android.apps.ai.icons.ondeviceserver.proto.OnDeviceServer/GetCurrentTheme"
                )
                .setRequestMarshaller(ProtoLiteUtils.marshaller(GetCurrentThemeRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(GetCurrentThemeResponse.getDefaultInstance()))
                .build()
    }
}
