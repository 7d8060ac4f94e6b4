/*
 * Gathers several wallpaper category clients behind one injected facade. refreshAllResources
 * refreshes the legacy and Pixel clients in turn. getCuratedPhotos records a start time and sends
 * a memories-collection request, tagged with the app's package name, over gRPC. It passes the
 * call's outcome through a CompletableFuture into the suspended coroutine. That method reads the
 * field-injected members, so injection must finish before it is called.
 */
package com.google.android.apps.wallpaper.category.client

import android.util.Log
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionRequest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleWallpaperCategoryClientImpl @Inject constructor(
    val legacyWallpaperClient: LegacyWallpaperClientImpl,
    val backdropCategoryClient: BackdropCategoryClientImpl,
    val pixelWallpaperClient: PixelWallpaperClientImpl,
    val creativeCategoryClient: CreativeCategoryClientImpl,
    val thirdPartyAppWallpaperClient: ThirdPartyAppWallpaperClientImpl,
) {

    @Inject
    lateinit var photosApiClient: PhotosApiClient

    @Inject
    lateinit var logger: ThemesUserEventLogger

    @Inject
    lateinit var curatedPhotosTimeUtil: CuratedPhotosTimeUtil

    /**
     * The legacy refresh finishes before the Pixel refresh starts; the backdrop, creative and
     * third-party clients are not refreshed here.
     */
    suspend fun refreshAllResources() {
        legacyWallpaperClient.refreshAllResources()
        pixelWallpaperClient.refreshAllResources()
    }

    suspend fun getCuratedPhotos(): PhotoApiResponse {
        val viewStartTime = System.currentTimeMillis()
        // The start time goes onto the shared time utility before any request setup, so the
        // measured span includes building and sending the request.
        curatedPhotosTimeUtil.startTime = viewStartTime
        return suspendCancellableCoroutine { continuation ->
            Log.d("WallpaperCategoryClient", "Starting to fetch photos")
            val packageName = photosApiClient.mContext.packageName
            val request: GetMemoriesCollectionRequest =
                GetMemoriesCollectionRequest.newBuilder().setPackageName(packageName).build()
            val photosFuture = CompletableFuture<PhotoApiResponse>()
            // If no response arrives within five seconds, the call fails with DEADLINE_EXCEEDED,
            // which the response carries as its status.
            val grpcFuture = photosApiClient.mApiStub
                .withDeadlineAfter(5L, TimeUnit.SECONDS)
                .getMemoriesCollection(request)
            // Hands the gRPC result over to the CompletableFuture once the call finishes; a
            // failure becomes a response with the call's status.
            grpcFuture.addListener(
                photosApiClient.completeWhenDone(grpcFuture, photosFuture),
                photosApiClient.mExecutorService
            )

            // The coroutine resumes on whichever thread completes the future; an exceptional
            // completion, including cancellation, resumes it with that throwable instead of a
            // value.
            photosFuture.whenComplete { value, throwable ->
                if (throwable == null) {
                    Log.d("WallpaperCategoryClient", "Photos fetched successfully")
                    continuation.resume(value)
                } else {
                    Log.w("WallpaperCategoryClient", "Error fetching photos", throwable)
                    continuation.resumeWithException(throwable)
                }
            }

            // Cancelling the coroutine cancels the future, which fires the callback above;
            // resuming an already-cancelled continuation is ignored.
            continuation.invokeOnCancellation {
                photosFuture.cancel(true)
            }
        }
    }
}
