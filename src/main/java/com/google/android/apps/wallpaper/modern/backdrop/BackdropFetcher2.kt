package com.google.android.apps.wallpaper.modern.backdrop

import android.content.Context
import android.os.Build
import android.os.SystemProperties
import android.text.TextUtils
import com.android.volley.VolleyError
import com.android.wallpaper.config.Flags
import com.android.wallpaper.network.ServerFetcher
import com.android.wallpaper.network.WallpaperRequester
import com.google.android.apps.common.volley.request.ProtoRequest
import com.google.android.apps.wallpaper.module.DeviceConfigFilteringLabelProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetCollectionsRequest
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetCollectionsResponse
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetImagesInCollectionRequest
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto.GetImagesInCollectionResponse
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import dagger.hilt.EntryPoints
import java.util.Locale
import javax.inject.Inject
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** A util class that fetches API data from the backdrop server. */
class BackdropFetcher2 : ServerFetcher {
    /**
     * These fields must be injected before any fetch; reading them uninitialized throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var bgDispatcher: CoroutineDispatcher
    @Inject lateinit var labelProvider: DeviceConfigFilteringLabelProvider
    @Inject lateinit var requester: WallpaperRequester

    /**
     * Fetches Collections information from backend. Contains collection ID, name, images' IDs and
     * some other metadata.
     */
    suspend fun fetchCollections() = withContext(bgDispatcher) {
        // The language and labels are rebuilt on every call, so a locale change shows up in the
        // next request.
        val request =
            GetCollectionsRequest.newBuilder()
                .setLanguage(language)
                .addAllFilteringLabel(getFilteringLabels(context))
                .build()
        // A success is unwrapped to just the collection list, and a failure is passed through
        // unchanged.
        sendRequest(request, COLLECTIONS_RPC_END_POINT, GetCollectionsResponse.parser())
            .fold(
                onSuccess = { Result.success(it.collectionsList) },
                onFailure = { Result.failure(it) },
            )
    }

    /** Fetch Images information from the backend given a collection ID. */
    suspend fun fetchImagesInCollection(
        collectionId: String,
    ) =
        withContext(bgDispatcher) {
            val request =
                GetImagesInCollectionRequest.newBuilder()
                    .setCollectionId(collectionId)
                    .setLanguage(language)
                    .addAllFilteringLabel(getFilteringLabels(context))
                    .build()
            // A success is unwrapped to just the image list, and a failure is passed through
            // unchanged.
            sendRequest(
                    request,
                    IMAGES_RPC_END_POINT,
                    GetImagesInCollectionResponse.parser(),
                )
                .fold(
                    onSuccess = { Result.success(it.imagesList) },
                    onFailure = { Result.failure(it) },
                )
        }

    /**
     * Fetches the image that follows the one [resumeToken] names in the collection, going round to
     * the first after the last; with no token, or one of an image no longer there, the first. The
     * token handed on names the image given. The callback runs on the main thread.
     */
    override fun fetchNextImageInCollection(
        context: Context,
        collectionId: String,
        resumeToken: String?,
        callback: ServerFetcher.NextImageInCollectionCallback,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val images = fetchImagesInCollection(collectionId).getOrNull()
            if (images.isNullOrEmpty()) {
                callback.onError()
                return@launch
            }
            val next = images[(images.indexOfFirst { it.assetId.toString() == resumeToken } + 1) % images.size]
            callback.onSuccess(next, next.assetId.toString())
        }
    }

    /** Return filtering labels for the backdrop protocol. */
    fun getFilteringLabels(context: Context): Set<String> {
        // On desktop devices the baked, nexus and pixel_2017 labels are never sent. Only "desktop"
        // plus the common labels go out.
        return if (
            context.packageManager.hasSystemFeature(FEATURE_DESKTOP_GMS)
        ) {
            // If it's an attached display device with GMS core, we should request 'desktop'
            // images only at all costs, regardless of whether the visual assets is phone
            // or desktop.
            mutableSetOf(LABEL_DESKTOP).apply { addAll(getCommonFilteringLabels(context)) }
        } else {
            // Every non-desktop device sends the baked label, even without any Pixel feature.
            val filteringLabels = mutableSetOf(LABEL_BAKED)

            val packageManager = context.packageManager
            if (
                packageManager.hasSystemFeature(
                    FEATURE_PIXEL_EXPERIENCE
                )
            ) {
                filteringLabels.add(LABEL_NEXUS)
            }
            if (
                packageManager.hasSystemFeature(
                    FEATURE_PIXEL_2017_EXPERIENCE
                )
            ) {
                filteringLabels.add(LABEL_PIXEL_2017)
            }
            filteringLabels.addAll(getCommonFilteringLabels(context))
            filteringLabels
        }
    }

    fun getCommonFilteringLabels(context: Context): Set<String> {
        // This is a set, so identical MODEL, PRODUCT and DEVICE values collapse into one label.
        val labels: MutableSet<String> = mutableSetOf()
        // Resolves the flags from the app's singleton component; no flag currently adds a label.
        EntryPoints.get(context.applicationContext, SingletonCImpl::class.java)
            .provideFlagsProvider.get() as Flags

        labels.add(Build.MODEL)
        labels.add(Build.PRODUCT)

        labels.add(Build.DEVICE)

        val sdk =
            android.os.Build.VERSION.SDK_INT
        val apiVersion = "android-sdk-$sdk"
        labels.add(apiVersion)
        // For example, device "abc" on SDK 34 gives "android-sdk-34" and "abc.android-sdk-34".
        labels.add(Build.DEVICE + "." + apiVersion)

        // The product color of the device hardware, if the build reports one.
        val color: String =
            android.os.SystemProperties.get("ro.boot.hardware.color")
        // SystemProperties.get returns an empty string when the property is unset, so no color
        // label is added then.
        if (color.isNotEmpty()) {
            labels.add(Build.DEVICE + "." + color)
        }
        labels.addAll(DeviceConfigFilteringLabelProvider.getContentFilteringLabels())

        return labels
    }

    suspend fun <Req : MessageLite, Resp : MessageLite> sendRequest(
        request: Req,
        requestUrl: String,
        parser: Parser<Resp>,
    ): Result<Resp> = suspendCancellableCoroutine { cont ->
        val protoRequest =
            ProtoRequest.Builder<Req, Resp>()
                .apply {
                    url = requestUrl
                    requestMethod = true
                    requestBody = request
                    responseParser = parser
                    callback =
                        object : ProtoRequest.Callback<Resp> {
                            override fun onResponse(response: Resp) {
                                cont.resume(Result.success(response))
                            }

                            override fun onErrorResponse(error: VolleyError) {
                                // Errors are returned as Result.failure rather than thrown, so
                                // callers must check the result instead of catching.
                                cont.resume(Result.failure(error))
                            }
                        }
                }
                .build()
        // The coroutine stays suspended until Volley calls one of the callbacks below, which
        // resume it exactly once with either the parsed response or the error.
        requester.addToRequestQueue(protoRequest)
    }

    companion object {
        private const val FEATURE_DESKTOP_GMS = "com.google.desktop.gms"
        private const val FEATURE_PIXEL_EXPERIENCE = "com.google.android.feature.PIXEL_EXPERIENCE"
        private const val FEATURE_PIXEL_2017_EXPERIENCE =
            "com.google.android.feature.PIXEL_2017_EXPERIENCE"

        private const val LABEL_DESKTOP = "desktop"
        private const val LABEL_BAKED = "update1"
        private const val LABEL_NEXUS = "nexus"
        private const val LABEL_PIXEL_2017 = "pixel_2017"

        // Base url shared by the collections and images rpc endpoints. On userdebug builds it can
        // be overridden by setting persist.wallpaper.debug.backdrop_base_endpoint, read at each
        // request.
        private val RPC_BASE_ENDPOINT: String
            get() =
            if (TextUtils.equals("userdebug", android.os.Build.TYPE)) {
                android.os.SystemProperties.get(
                    "persist.wallpaper.debug.backdrop_base_endpoint",
                    "https://backdrop.example/cast/chromecast/home/wallpaper",
                )
            } else {
                "https://backdrop.example/cast/chromecast/home/wallpaper"
            }

        /**
         * Both endpoints are built from the base and share any debug override.
         */
        val COLLECTIONS_RPC_END_POINT: String get() = "$RPC_BASE_ENDPOINT/collections?rt=b"
        val IMAGES_RPC_END_POINT: String get() = "$RPC_BASE_ENDPOINT/collection-images?rt=b"

        @JvmStatic
        val language: String
            get() {
                val lang = Locale.getDefault().language
                val country = Locale.getDefault().country
                // For example, this gives "en-US", or just "en" when the default locale has no
                // country.
                val langTag = if (country.isNotEmpty()) "$lang-$country" else lang
                return langTag
            }
    }
}
