/*
 * Holds the gRPC future stub whose channel and call options carry the seeding-data call.
 */
package com.google.android.apps.wallpaper.category.client

import com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedServiceGrpc

class PackApiClient {

    lateinit var mApiStub: DataSeedServiceGrpc.DataSeedServiceFutureStub
}
