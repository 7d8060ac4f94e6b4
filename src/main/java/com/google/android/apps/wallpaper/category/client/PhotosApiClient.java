/*
 * Turns a pending gRPC memories-collection call into a CompletableFuture of PhotoApiResponse.
 * completeWhenDone returns a Runnable that waits on the response future and then completes the
 * target future once. On success it uses OK and the media items. On a gRPC status failure it uses
 * that status and the provider's pending intent, and in any other case UNIMPLEMENTED with an empty
 * list.
 */
package com.google.android.apps.wallpaper.category.client;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionResponse;
import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.PhotosCuratedWallpapersApiServiceGrpc;
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider;
import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

/** Client of the Photos curated wallpapers service, reached over a binder gRPC channel. */
public final class PhotosApiClient {
    public PhotosCuratedWallpapersApiServiceGrpc.PhotosCuratedWallpapersApiServiceFutureStub mApiStub;
    public Context mContext;
    public ExecutorService mExecutorService;
    public PendingIntentProvider mPendingIntentProvider;

    public Runnable completeWhenDone(
            ListenableFuture<GetMemoriesCollectionResponse> responseFuture,
            CompletableFuture<PhotoApiResponse> completableFuture) {
        PhotosApiClient photosApiClient = this;
        return () -> {
        try {
            // Blocks the thread running this Runnable until the call finishes or fails.
            GetMemoriesCollectionResponse getMemoriesCollectionResponse =
                    (GetMemoriesCollectionResponse) responseFuture.get();
            completableFuture.complete(new PhotoApiResponse(Status.OK,
                    getMemoriesCollectionResponse.getMediaItemList(), null));
        } catch (Exception e) {
            Log.e("PhotosApiClient", "Exception occurred: " + e);
            // Future.get wraps a failed call in ExecutionException, so the gRPC error is found as
            // the cause, not as e itself.
            Throwable cause = e.getCause();
            if (cause instanceof StatusRuntimeException) {
                StatusRuntimeException statusRuntimeException = (StatusRuntimeException) cause;
                // The pending intent is read when the failure happens, not when the Runnable was
                // created.
                PendingIntent pendingIntent =
                        photosApiClient.mPendingIntentProvider.pendingIntent;
                completableFuture.complete(
                        new PhotoApiResponse(statusRuntimeException.getStatus(), Collections.emptyList(),
                                pendingIntent));
                return;
            }
            // Any other failure, including interruption, is reported as UNIMPLEMENTED with no
            // items and no intent.
            completableFuture.complete(
                    new PhotoApiResponse(Status.UNIMPLEMENTED, Collections.emptyList(), null));
        }
        };
    }
}
