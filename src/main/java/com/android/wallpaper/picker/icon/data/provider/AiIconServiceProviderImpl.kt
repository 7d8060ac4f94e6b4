/*
 * Keeps one gRPC binder channel to an on-device server endpoint, built the first time channel is
 * read and reused afterwards.
 */
package com.android.wallpaper.picker.icon.data.provider

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.apps.wallpaper.R
import io.grpc.ManagedChannel
import io.grpc.binder.AndroidComponentAddress
import io.grpc.binder.BinderChannelBuilder
import io.grpc.binder.UntrustedSecurityPolicies

/** Holds the binder channel to the AI icon app's on-device server, opened on first use. */
class AiIconServiceProviderImpl {
    /**
     * Set this before the first channel read; the lazy block reads it and throws if it is unset.
     */
    lateinit var context: Context

    val channel: ManagedChannel by lazy {
        // The target package comes from a string resource, and the service class is that package
        // plus a fixed suffix.
        val packageName = context.getString(R.string.ai_icon_package)
        BinderChannelBuilder.forAddress(
                AndroidComponentAddress.forBindIntent(
                    Intent("grpc.io.action.BIND")
                        .setComponent(ComponentName(packageName, "$packageName.ondeviceserver.OnDeviceServerEndpointService"))
                ),
                context,
            )
            .securityPolicy(UntrustedSecurityPolicies.untrustedPublic())
            .build()
    }
}
