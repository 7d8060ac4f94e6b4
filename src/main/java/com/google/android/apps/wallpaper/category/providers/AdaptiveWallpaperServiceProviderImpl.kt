package com.google.android.apps.wallpaper.category.providers

import io.grpc.ManagedChannel

/** Holds the binder channel to the on-device adaptive wallpaper service. */
class AdaptiveWallpaperServiceProviderImpl {
    lateinit var channel: ManagedChannel
}
